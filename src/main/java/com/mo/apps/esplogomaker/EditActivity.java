/*
 * Runs a logo editor. A background image view sits under root, which collects movable ClipArt and
 * TextClipArt children, while toolbar panels pick asset images, colours, fonts and text styles.
 * Panels open and close through the shared openPanel value and the disable helpers, which reset
 * icons, hide panels and call disableAll on each child of root. Gallery picks pass through a UCrop
 * crop, and cropTarget decides whether the result replaces the background or becomes a new
 * ClipArt. Selecting a text rebinds the text toolbar and the font strip to it. Saving writes
 * outputLayout to a PNG, opens SaveActivity and then shows an interstitial ad.
 */
package com.mo.apps.esplogomaker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements UCropFragmentCallback, so a crop finished in an embedded UCrop fragment reaches the
 * same handleCropResult as a crop that comes back through onActivityResult. Deprecation warnings
 * are silenced because the class relies on platform calls marked deprecated. Among them are the
 * drawing cache used for the save capture, Resources.getColor(int),
 * MediaStore.Images.Media.getBitmap, Display.getMetrics and startActivityForResult.
 */
@SuppressWarnings("deprecation")
public class EditActivity extends AppCompatActivity implements UCropFragmentCallback {

    /**
     * Views looked up once in onCreate and shared by every listener. backgrounds, logos and
     * addText swap between on and off icons, and disableButtons returns all three to off. bgImage
     * and bgGradient are the two grid tabs inside the backgrounds panel and are reset by
     * disableBgButtons. image_background shows the chosen background: either a bitmap, or an image
     * cleared so that its background colour shows. The text tab buttons drive the text toolbar,
     * and loadTextData rebinds most of their listeners for each selected text.
     */
    ImageView save, back, backgrounds, bgImage, bgColor, textType, textColor, textSize, textAlign, textBoldItalic, textShadow, textRotation, bgGradient, bgGallery, addImage, logos, image_background, image_overlay, addText;
    /**
     * root receives every added ClipArt and TextClipArt and is the layout that disableAll walks.
     * outputLayout is the view captured on save, so anything meant to appear in the saved image
     * has to be drawn inside it. textTypeDialog and textSizeDialog are two of the six text
     * sub-panels that disableTextDialogs hides together.
     */
    RelativeLayout body, root, textTypeDialog, textSizeDialog, outputLayout;
    /**
     * The remaining text sub-panels. Each tab that owns a sub-panel first hides all six with
     * disableTextDialogs and then shows its own, so tabs never stack on top of each other.
     */
    HorizontalScrollView textAlignDialog;
    LinearLayout textBoldItalicDialog, textShadowDialog, textRotationDialog;
    /**
     * The three bottom panels. Each opener calls disableDialogs before showing its own, so opening
     * one closes the others.
     */
    View textDialog, stickersDialog, backgroundDialog;
    /**
     * backgroundGridView gets a new GridResources adapter each time the backgrounds panel opens or
     * one of its image tabs is tapped. stickersGridView gets one each time the logos panel opens.
     */
    GridView backgroundGridView, stickersGridView;

    /**
     * Horizontal strip of font previews. mAdapter is replaced with a new RecyclerViewAdapter bound
     * to a specific TextClipArt whenever a text is created or selected, so a font tap always
     * changes the text created or selected last.
     */
    RecyclerView fontsRecyclerView;
    private RecyclerViewAdapter mAdapter;
    /**
     * Request codes for the two gallery picks. onActivityResult maps GALLERY_CODE to cropTarget 0
     * and GALLERY_CODE2 to cropTarget 1 before starting the crop.
     */
    public static final int GALLERY_CODE = 102, GALLERY_CODE2 = 103;
    /**
     * count is the next id for a view added to root, starting at 1000. openPanel is 0
     * when no tracked panel is open, 1 for the backgrounds panel and 2 for the logos panel.
     * Tapping the button of the open panel closes it, and the back key closes it too.
     * backgroundColor holds the last colour chosen for the canvas and is the picker's starting
     * colour. cropTarget tells the crop flow where the result goes: 0 means the canvas background,
     * cropped square, and 1 means a new free-form ClipArt.
     */
    int count = 1000, openPanel = 0, backgroundColor, cropTarget = 0;
    /**
     * Banner created by loadBanner once the posted runnable runs. It is null until then, which is
     * why onPause, onResume and onDestroy check it before use.
     */
    private AdView adView;
    private static final long INTERSTITIAL_LENGTH_MILLISECONDS = 3000; // 3 Seconds
    /**
     * The last loaded interstitial, or null while none is ready. It also becomes null after a load
     * failure, or once a shown ad is dismissed or fails to show. displayInterstitialAd falls back
     * to StartApp whenever it is null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Countdown over the interstitial interval. createInterstitialAdTimer cancels any previous
     * instance before building a new one, so only one countdown ticks at a time.
     */
    private CountDownTimer interstitialCountDownTimer;
    /**
     * Time left on the countdown, updated by each tick roughly every 50 ms. A pause and resume
     * therefore carries over the remainder instead of restarting the full interval.
     */
    private long interstitialTimerMilliseconds;
    /**
     * Set to true by resumeInterstitialAdTimer and back to false by onFinish. onPause cancels the
     * timer without clearing this flag, which is how onResume knows there is a remainder to
     * restart.
     */
    private boolean interstitialTimerIsInProgress;
    /**
     * Frame that hosts the banner. loadBanner clears it before adding a new AdView, and getAdSize
     * reads its width.
     */
    private FrameLayout adContainerView;
    /**
     * Request code sent with the storage permission request made by pickImage.
     */
    public static final int GALLERY_REQUEST_PERMISSION = 105;
    /**
     * Font file names looked up under the fonts folder of the assets. The array order is the order
     * of the font strip, and every RecyclerViewAdapter created in this class receives this same
     * array.
     */
    String[] alFont;

    /**
     * Sets up the window, the ad SDKs and the views, then installs the listeners. The window
     * feature and the full-screen flag are applied before setContentView, because requestFeature
     * throws once content has been added. The view lookups come after setContentView, because
     * findViewById finds nothing before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // StartApp is initialised before the layout, with its splash and automatic interstitials
        // turned off. It then only shows an ad when displayInterstitialAd calls StartAppAd.showAd.
        StartAppSDK.init(this, getString(R.string.start_app_id), false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_edit);

        // The canvas colour picker opens at white until the user chooses a colour; onOk in the
        // bgColor listener then overwrites this field.
        backgroundColor = ContextCompat.getColor(EditActivity.this, R.color.colorWhite);

        // The completion callback is empty, and the ad loads below are issued without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.bannerAd);
        // Posted so that loadBanner runs later from the UI thread's queue, normally after layout
        // has measured adContainerView. getAdSize can then use the real container width, and it
        // still falls back to the display width if it reads zero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Starts an interstitial load and the countdown together. The load only completes later in
        // its callback, and the countdown starts at once without waiting for it.
        loadInterstitialAd();
        startInterstitialAdTimer();

        // Applies Toasty's default configuration once, before any toast on this screen is shown.
        Toasty.Config.getInstance()
                .apply();

        // These lookups must follow setContentView, and every listener below reads these fields
        // rather than looking views up again.
        image_background = findViewById(R.id.image_background);
        image_overlay = findViewById(R.id.image_overlay);
        body = findViewById(R.id.body);
        outputLayout = findViewById(R.id.outputLayout);
        root = findViewById(R.id.root);
        backgrounds = findViewById(R.id.backgrounds);
        bgImage = findViewById(R.id.bgImage);
        bgColor = findViewById(R.id.bgColor);
        bgGradient = findViewById(R.id.bgGradient);
        bgGallery = findViewById(R.id.bgGallery);
        addImage = findViewById(R.id.addImage);
        logos = findViewById(R.id.logos);
        addText = findViewById(R.id.addText);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);
        textDialog = findViewById(R.id.textDialog);
        stickersDialog = findViewById(R.id.stickersDialog);
        backgroundDialog = findViewById(R.id.backgroundDialog);
        backgroundGridView = findViewById(R.id.backgroundGridView);
        stickersGridView = findViewById(R.id.stickersGridView);

        textType = findViewById(R.id.type);
        textColor = findViewById(R.id.color);
        textSize = findViewById(R.id.size);
        textAlign = findViewById(R.id.align);
        textBoldItalic = findViewById(R.id.boldItalic);
        textShadow = findViewById(R.id.shadow);
        textRotation = findViewById(R.id.rotate);
        textTypeDialog = findViewById(R.id.textTypeDialog);
        textSizeDialog = findViewById(R.id.textSizeDialog);
        textAlignDialog = findViewById(R.id.textAlignDialog);
        textBoldItalicDialog = findViewById(R.id.textBoldItalicDialog);
        textShadowDialog = findViewById(R.id.textShadowDialog);
        textRotationDialog = findViewById(R.id.textRotationDialog);

        fontsRecyclerView = findViewById(R.id.fontsRecyclerView);
        // Horizontal, so the fonts scroll sideways in a single row.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        fontsRecyclerView.setLayoutManager(layoutManager);

        // Each name is put after the fonts/ prefix and loaded with Typeface.createFromAsset when
        // its row is bound. That call throws when the asset is missing, so every name added here
        // needs a matching file. Names may contain spaces, because they are used as asset paths
        // verbatim.
        alFont = new String[]{
                "font_01.otf", "font_02.ttf", "font_03.otf", "font_04.otf", "font_05.ttf",
                "font_06.ttf", "font_07.ttf", "font_08.ttf", "font_09.ttf", "font_10.ttf",
                "font_11.ttf", "font_12.otf", "font_13.ttf", "font_14.ttf", "font_15.ttf",
                "font_16.otf", "font_2_2_bradley_hand_bold.ttf", "font_2_3_dancing_in_the_minefields.ttf",
                "font_2_4_grandam.ttf", "font_2_5_nothing_you_could_do.ttf", "font_4_2_with_serifs.ttf",
                "font_5_1_code3x.ttf", "National BookItalic.otf", "NuptialScriptLTStd.otf", "OnlyYouProBold.otf",
                "OnlyYouProWordsTwo.otf",
                "2-Questa_Grande_Regular.otf",
                "Age.otf",
                "AlexBrush-Regular-OTF.otf",
                "AvenirLTStd-Book.otf",
                "Barrio-Regular.otf",
                "BebasNeue Light.otf",
                "BebasNeue-Bold.otf",
                "burnstown_dam.otf",
                "MavenProLight-100.otf",
                "Metropolis 1920.otf",
                "Mission-Script.otf",
                "Molot.otf",
                "Museo Slab.otf",
                "Canter Bold Strips.otf",
                "Canter Light.otf",
                "Chunkfive.otf",
                "CoronaLTStd-Italic.otf",
                "Lobster 1.4.otf",
                "Love_Potion_Ornaments.otf",
                "Lumberjack_New_jane.otf",
                "Lunchbox_Slab_Bold.otf",
                "Lunchbox_Slab_Light.otf",
                "Masana Grata.otf",
                "Masana Propia.otf",
                "Mathlete-Bulky.otf",
                "ahundredmiles.ttf",
                "Avenir-Medium.ttf",
                "Binz.ttf",
                "Blunt.ttf",
                "font_3_5_corbert_regular.otf",
                "font_3_6_drugs_regular.otf",
                "font_3_7_londonmm_regular.ttf",
                "font_4_1_hipsterish_normal.ttf",
                "AvenirLTStd-Light.otf",
                "font_1_1_chapaza.ttf",
                "font_1_2_romanserif_regular.ttf",
                "font_2_1_a_little_sunshine.ttf",
                "MuseoSans_300.otf",
                "MuseoSans_500.otf",
                "MuseoSans_700.otf",
                "MuseoSans_900.otf",
                "Flyer_Wonderful.otf",
                "Folksolid.otf",
                "GarageGothic-Bold.otf",
                "GrandHotel-Regular.otf",
                "CaviarDreams.ttf",
                "digiclock.ttf",
                "FreeUniversal-Bold.ttf",
                "GoodDog.otf",
                "GreatVibes-Regular.ttf",
                "gtw.ttf",
                "HandTest.ttf",
                "Jester.ttf",
                "Junction 02.otf",
                "Laine.ttf",
                "MfStillKindaRidiculous.ttf",
                "NotCourierSans.otf",
                "OldFolksShuffle.ttf",
                "OSP-DIN.ttf",
                "otfpoc.otf",
                "Pacifico.ttf",
                "_app_font.ttf",
                "font_3_1_alte_haas_grotesk_bold.ttf",
                "font_3_2_alte_haas_grotesk_regular.ttf",
                "font_3_3_arial_black_regular.ttf",
                "font_3_4_comfortaa_regular.ttf",
                "GreatVibes-Regular.otf",
                "GrotaSansRounded-BlackItalic.otf",
                "Intro Inline.otf",
                "ITCAvantGardeStd-XLt.otf",
                "KaufmannStd-Bold.otf",
                "Kautiva Pro Black Italic.otf",
                "knewave.otf",
                "Langdon.otf",
                "Lavanderia Delicate.otf",
                "Lavanderia Regular.otf",
                "Lavanderia Sturdy.otf",
                "LeagueGothic-Italic.otf",
                "LeagueGothic-Regular.otf",
                "LearningCurve_OT.otf",
                "Liberator.otf",
                "Orbits-Thin.otf",
                "Pequena Swash.otf",
                "PintassilgoPrints - Blueshift Stick.otf",
                "provence.otf",
                "Polsku.ttf",
                "PressStart2P.ttf",
                "Primal _ream.otf",
                "Quicksand-Regular.otf",
                "Roboto-Thin.ttf",
                "RomanAntique.ttf",
                "Semplicita_Light.otf",
                "SerreriaSobria.otf",
                "She-Stole-the-Night.ttf",
                "Sofia-Regular.ttf",
                "Strato-linked.ttf",
                "vinque.ttf", "waltographUI.ttf",
                "Windsong.ttf",
                "YanoneKaffeesatz-Bold.otf",
                "Yonder-Regular.otf",
                "ProximaNova-Bold.otf",
                "ProximaNova-Regular.otf",
                "ProximaNova-RegularItalic.otf",
                "Quicksand_Dash.otf",
                "Quirky Nots.otf",
                "Ribbon_V2_2011.otf",
                "Rochester-Regular.otf",
                "Sequi_regular.otf",
                "ThunderPants.otf",
                "Trend Handmade.otf",
                "Trend Ornaments.otf",
                "Trend Slab.otf",
                "True North Black.otf",
                "vagabond_new_jane.otf",
                "Vagabond_Revised.otf",
                "Venera-900.otf",
                "Vetka.otf",
                "Wisdom Script.otf"
        };


        // A tap on the canvas background closes every panel, resets the toolbar icons, calls
        // disableAll on root's children and sets openPanel to 0. This is the idle state that the
        // back key and the other reset paths also return to.
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
        });

        // The same reset for taps that land on root itself rather than on one of the children it
        // holds.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
        });


        // The font tab is the only text tab whose listener is set here rather than in
        // loadTextData. It only switches sub-panels and does not read the selected text; the font
        // strip it reveals is rebound in createText and on each text selection.
        textType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                textTypeDialog.setVisibility(View.VISIBLE);
            }
        });

        // These listeners do nothing themselves. Registering one makes the panel clickable, so a
        // tap on its empty area is consumed by the panel instead of passing to a view beneath it.
        textSizeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dummy
            }
        });

        // Same tap-absorbing listener as on the size panel.
        textShadowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dummy
            }
        });
        // Same tap-absorbing listener for the rotation panel.
        textRotationDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dummy
            }
        });

        // Toggles the backgrounds panel. When openPanel is already 1 the tap closes it. Otherwise
        // the panel opens on its image tab, with a grid built from the full list below.
        backgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any other openPanel value, 0 or 2, opens this panel. disableButtons and
                // disableDialogs first clear whichever panel was open, including the untracked
                // text panel.
                if (openPanel != 1) {
                    openPanel = 1;
                    disableButtons();
                    backgrounds.setImageResource(R.drawable.ic_action_background_on);
                    disableDialogs();
                    backgroundDialog.setVisibility(View.VISIBLE);
                    disableBgButtons();
                    bgImage.setImageResource(R.drawable.ic_action_background_on);

                    // Full-size images decoded when a cell is tapped. They are paired by index
                    // with smallPath, so both arrays must list the same images in the same order.
                    // GridResources reads largeImage[i] for every index of smallPath and throws if
                    // this array is shorter.
                    String[] largePath = {
                            "backgrounds/bg_00.png",
                            "backgrounds/bg_01.png",
                            "backgrounds/bg_02.png",
                            "backgrounds/bg_03.png",
                            "backgrounds/bg_04.png",
                            "backgrounds/bg_05.png",
                            "backgrounds/bg_06.png",
                            "backgrounds/bg_07.png",
                            "backgrounds/bg_08.png",
                            "backgrounds/bg_09.png",
                            "backgrounds/bg_1.png",
                            "backgrounds/bg_2.png",
                            "backgrounds/bg_3.png",
                            "backgrounds/bg_4.png",
                            "backgrounds/bg_5.png",
                            "backgrounds/bg_6.png",
                            "backgrounds/bg_7.png",
                            "backgrounds/bg_8.png",
                            "backgrounds/bg_9.png",
                            "backgrounds/bg_10.png",
                            "backgrounds/bg_11.png",
                            "backgrounds/bg_12.png",
                            "backgrounds/bg_13.png",
                            "backgrounds/bg_14.png",
                            "backgrounds/bg_15.png",
                            "backgrounds/bg_16.png",
                            "backgrounds/bg_17.png",
                            "backgrounds/bg_18.png",
                            "backgrounds/bg_19.png",
                            "backgrounds/bg_20.png",
                            "backgrounds/bg_21.png",
                            "backgrounds/bg_22.png",
                            "backgrounds/bg_23.png",
                            "backgrounds/bg_24.png",
                            "backgrounds/bg_25.png",
                            "backgrounds/bg_26.png",
                            "backgrounds/bg_27.png",
                            "backgrounds/bg_28.png",
                            "backgrounds/bg_29.png",
                            "backgrounds/bg_30.png",
                            "backgrounds/bg_31.png",
                            "backgrounds/bg_32.png",
                            "backgrounds/bg_33.png",
                            "backgrounds/bg_34.png",
                            "backgrounds/bg_35.png",
                            "backgrounds/bg_36.png",
                            "backgrounds/bg_37.png",
                            "backgrounds/bg_38.png",
                            "backgrounds/bg_39.png",
                            "backgrounds/bg_40.png",
                            "backgrounds/bg_41.png",
                            "backgrounds/bg_42.png",
                            "backgrounds/bg_43.png",
                            "backgrounds/bg_44.png",
                            "backgrounds/bg_45.png",
                            "backgrounds/bg_46.png",
                            "backgrounds/bg_47.png",
                            "backgrounds/bg_48.png",
                            "backgrounds/bg_49.png",
                            "backgrounds/bg_50.png",
                            "backgrounds/bg_51.png",
                            "backgrounds/bg_52.png",
                            "backgrounds/bg_53.png",
                            "backgrounds/bg_54.png",
                            "backgrounds/bg_55.png",
                            "backgrounds/bg_56.png",
                            "backgrounds/bg_57.png",
                            "backgrounds/bg_58.png",
                            "backgrounds/bg_59.png",
                            "backgrounds/bg_60.png",
                            "backgrounds/bg_61.png",
                            "backgrounds/bg_62.png",
                            "backgrounds/bg_63.png",
                            "backgrounds/bg_64.png",
                            "backgrounds/bg_65.png",
                            "backgrounds/bg_66.png",
                            "backgrounds/bg_67.png",
                            "backgrounds/bg_68.png",
                            "backgrounds/bg_69.png",
                            "backgrounds/bg_70.png",
                            "backgrounds/bg_71.png",
                            "backgrounds/bg_129.png",
                            "backgrounds/bg_130.png",
                            "backgrounds/bg_131.png",
                            "backgrounds/bg_132.png",
                            "backgrounds/bg_133.png",
                            "backgrounds/bg_134.png",
                            "backgrounds/bg_135.png",
                            "backgrounds/bg_136.png",
                            "backgrounds/bg_137.png",
                            "backgrounds/bg_138.png",
                            "backgrounds/bg_139.png",
                            "backgrounds/bg_72.jpg",
                            "backgrounds/bg_73.jpg",
                            "backgrounds/bg_74.jpg",
                            "backgrounds/bg_75.jpg",
                            "backgrounds/bg_76.jpg",
                            "backgrounds/bg_77.jpg",
                            "backgrounds/bg_78.jpg",
                            "backgrounds/bg_79.jpg",
                            "backgrounds/bg_80.jpg",
                            "backgrounds/bg_81.jpg",
                            "backgrounds/bg_82.jpg",
                            "backgrounds/bg_83.jpg",
                            "backgrounds/bg_84.jpg",
                            "backgrounds/bg_85.jpg",
                            "backgrounds/bg_86.jpg",
                            "backgrounds/bg_87.jpg",
                            "backgrounds/bg_88.jpg",
                            "backgrounds/bg_89.jpg",
                            "backgrounds/bg_90.jpg",
                            "backgrounds/bg_91.jpg",
                            "backgrounds/bg_92.jpg",
                            "backgrounds/bg_93.jpg",
                            "backgrounds/bg_94.jpg",
                            "backgrounds/bg_95.jpg",
                            "backgrounds/bg_96.jpg",
                            "backgrounds/bg_97.jpg",
                            "backgrounds/bg_98.jpg",
                            "backgrounds/bg_99.jpg",
                            "backgrounds/bg_100.jpg",
                            "backgrounds/bg_101.jpg",
                            "backgrounds/bg_102.jpg",
                            "backgrounds/bg_103.jpg",
                            "backgrounds/bg_104.jpg",
                            "backgrounds/bg_105.jpg",
                            "backgrounds/bg_106.jpg",
                            "backgrounds/bg_107.jpg",
                            "backgrounds/bg_108.jpg",
                            "backgrounds/bg_109.jpg",
                            "backgrounds/bg_110.jpg",
                            "backgrounds/bg_111.jpg",
                            "backgrounds/bg_112.jpg",
                            "backgrounds/bg_113.jpg",
                            "backgrounds/bg_114.jpg",
                            "backgrounds/bg_115.jpg",
                            "backgrounds/bg_116.jpg",
                            "backgrounds/bg_117.jpg",
                            "backgrounds/bg_118.jpg",
                            "backgrounds/bg_119.jpg",
                            "backgrounds/bg_120.jpg",
                            "backgrounds/bg_121.jpg",
                            "backgrounds/bg_122.jpg",
                            "backgrounds/bg_123.jpg",
                            "backgrounds/bg_124.jpg",
                            "backgrounds/bg_125.jpg",
                            "backgrounds/bg_126.jpg",
                            "backgrounds/bg_127.jpg",
                            "backgrounds/bg_128.jpg"
                    };

                    // Thumbnails shown in the grid cells, one webp per entry of largePath at the
                    // same index. For example, index 0 pairs bg_00.webp with bg_00.png, and index
                    // 10 pairs bg_1.webp with bg_1.png.
                    String[] smallPath = {
                            "backgrounds/bg_00.webp",
                            "backgrounds/bg_01.webp",
                            "backgrounds/bg_02.webp",
                            "backgrounds/bg_03.webp",
                            "backgrounds/bg_04.webp",
                            "backgrounds/bg_05.webp",
                            "backgrounds/bg_06.webp",
                            "backgrounds/bg_07.webp",
                            "backgrounds/bg_08.webp",
                            "backgrounds/bg_09.webp",
                            "backgrounds/bg_1.webp",
                            "backgrounds/bg_2.webp",
                            "backgrounds/bg_3.webp",
                            "backgrounds/bg_4.webp",
                            "backgrounds/bg_5.webp",
                            "backgrounds/bg_6.webp",
                            "backgrounds/bg_7.webp",
                            "backgrounds/bg_8.webp",
                            "backgrounds/bg_9.webp",
                            "backgrounds/bg_10.webp",
                            "backgrounds/bg_11.webp",
                            "backgrounds/bg_12.webp",
                            "backgrounds/bg_13.webp",
                            "backgrounds/bg_14.webp",
                            "backgrounds/bg_15.webp",
                            "backgrounds/bg_16.webp",
                            "backgrounds/bg_17.webp",
                            "backgrounds/bg_18.webp",
                            "backgrounds/bg_19.webp",
                            "backgrounds/bg_20.webp",
                            "backgrounds/bg_21.webp",
                            "backgrounds/bg_22.webp",
                            "backgrounds/bg_23.webp",
                            "backgrounds/bg_24.webp",
                            "backgrounds/bg_25.webp",
                            "backgrounds/bg_26.webp",
                            "backgrounds/bg_27.webp",
                            "backgrounds/bg_28.webp",
                            "backgrounds/bg_29.webp",
                            "backgrounds/bg_30.webp",
                            "backgrounds/bg_31.webp",
                            "backgrounds/bg_32.webp",
                            "backgrounds/bg_33.webp",
                            "backgrounds/bg_34.webp",
                            "backgrounds/bg_35.webp",
                            "backgrounds/bg_36.webp",
                            "backgrounds/bg_37.webp",
                            "backgrounds/bg_38.webp",
                            "backgrounds/bg_39.webp",
                            "backgrounds/bg_40.webp",
                            "backgrounds/bg_41.webp",
                            "backgrounds/bg_42.webp",
                            "backgrounds/bg_43.webp",
                            "backgrounds/bg_44.webp",
                            "backgrounds/bg_45.webp",
                            "backgrounds/bg_46.webp",
                            "backgrounds/bg_47.webp",
                            "backgrounds/bg_48.webp",
                            "backgrounds/bg_49.webp",
                            "backgrounds/bg_50.webp",
                            "backgrounds/bg_51.webp",
                            "backgrounds/bg_52.webp",
                            "backgrounds/bg_53.webp",
                            "backgrounds/bg_54.webp",
                            "backgrounds/bg_55.webp",
                            "backgrounds/bg_56.webp",
                            "backgrounds/bg_57.webp",
                            "backgrounds/bg_58.webp",
                            "backgrounds/bg_59.webp",
                            "backgrounds/bg_60.webp",
                            "backgrounds/bg_61.webp",
                            "backgrounds/bg_62.webp",
                            "backgrounds/bg_63.webp",
                            "backgrounds/bg_64.webp",
                            "backgrounds/bg_65.webp",
                            "backgrounds/bg_66.webp",
                            "backgrounds/bg_67.webp",
                            "backgrounds/bg_68.webp",
                            "backgrounds/bg_69.webp",
                            "backgrounds/bg_70.webp",
                            "backgrounds/bg_71.webp",
                            "backgrounds/bg_129.webp",
                            "backgrounds/bg_130.webp",
                            "backgrounds/bg_131.webp",
                            "backgrounds/bg_132.webp",
                            "backgrounds/bg_133.webp",
                            "backgrounds/bg_134.webp",
                            "backgrounds/bg_135.webp",
                            "backgrounds/bg_136.webp",
                            "backgrounds/bg_137.webp",
                            "backgrounds/bg_138.webp",
                            "backgrounds/bg_139.webp",
                            "backgrounds/bg_72.webp",
                            "backgrounds/bg_73.webp",
                            "backgrounds/bg_74.webp",
                            "backgrounds/bg_75.webp",
                            "backgrounds/bg_76.webp",
                            "backgrounds/bg_77.webp",
                            "backgrounds/bg_78.webp",
                            "backgrounds/bg_79.webp",
                            "backgrounds/bg_80.webp",
                            "backgrounds/bg_81.webp",
                            "backgrounds/bg_82.webp",
                            "backgrounds/bg_83.webp",
                            "backgrounds/bg_84.webp",
                            "backgrounds/bg_85.webp",
                            "backgrounds/bg_86.webp",
                            "backgrounds/bg_87.webp",
                            "backgrounds/bg_88.webp",
                            "backgrounds/bg_89.webp",
                            "backgrounds/bg_90.webp",
                            "backgrounds/bg_91.webp",
                            "backgrounds/bg_92.webp",
                            "backgrounds/bg_93.webp",
                            "backgrounds/bg_94.webp",
                            "backgrounds/bg_95.webp",
                            "backgrounds/bg_96.webp",
                            "backgrounds/bg_97.webp",
                            "backgrounds/bg_98.webp",
                            "backgrounds/bg_99.webp",
                            "backgrounds/bg_100.webp",
                            "backgrounds/bg_101.webp",
                            "backgrounds/bg_102.webp",
                            "backgrounds/bg_103.webp",
                            "backgrounds/bg_104.webp",
                            "backgrounds/bg_105.webp",
                            "backgrounds/bg_106.webp",
                            "backgrounds/bg_107.webp",
                            "backgrounds/bg_108.webp",
                            "backgrounds/bg_109.webp",
                            "backgrounds/bg_110.webp",
                            "backgrounds/bg_111.webp",
                            "backgrounds/bg_112.webp",
                            "backgrounds/bg_113.webp",
                            "backgrounds/bg_114.webp",
                            "backgrounds/bg_115.webp",
                            "backgrounds/bg_116.webp",
                            "backgrounds/bg_117.webp",
                            "backgrounds/bg_118.webp",
                            "backgrounds/bg_119.webp",
                            "backgrounds/bg_120.webp",
                            "backgrounds/bg_121.webp",
                            "backgrounds/bg_122.webp",
                            "backgrounds/bg_123.webp",
                            "backgrounds/bg_124.webp",
                            "backgrounds/bg_125.webp",
                            "backgrounds/bg_126.webp",
                            "backgrounds/bg_127.webp",
                            "backgrounds/bg_128.webp"
                    };
                    // Choice 1 makes a cell tap replace the background instead of adding a
                    // ClipArt. disableAll then puts root's children into their disableAll state
                    // while the panel is open.
                    backgroundGridView.setAdapter(new GridResources(EditActivity.this, smallPath, largePath, 1));
                    disableAll();

                } else {
                    // Second tap on the open backgrounds button: openPanel returns to 0, the panel
                    // closes and the toolbar resets.
                    openPanel = 0;
                    disableButtons();
                    disableDialogs();
                    disableAll();
                }


            }
        });


        // Image tab of the backgrounds panel. It swaps the grid adapter without touching
        // openPanel, so the panel stays open and the backgrounds button stays on.
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableBgButtons();
                bgImage.setImageResource(R.drawable.ic_action_background_on);


                // This list starts at bg_1, so unlike the list shown when the panel first opens,
                // it has no bg_00 to bg_09 entries. The index pairing with smallPath follows the
                // same rule.
                String[] largePath = {
                        "backgrounds/bg_1.png",
                        "backgrounds/bg_2.png",
                        "backgrounds/bg_3.png",
                        "backgrounds/bg_4.png",
                        "backgrounds/bg_5.png",
                        "backgrounds/bg_6.png",
                        "backgrounds/bg_7.png",
                        "backgrounds/bg_8.png",
                        "backgrounds/bg_9.png",
                        "backgrounds/bg_10.png",
                        "backgrounds/bg_11.png",
                        "backgrounds/bg_12.png",
                        "backgrounds/bg_13.png",
                        "backgrounds/bg_14.png",
                        "backgrounds/bg_15.png",
                        "backgrounds/bg_16.png",
                        "backgrounds/bg_17.png",
                        "backgrounds/bg_18.png",
                        "backgrounds/bg_19.png",
                        "backgrounds/bg_20.png",
                        "backgrounds/bg_21.png",
                        "backgrounds/bg_22.png",
                        "backgrounds/bg_23.png",
                        "backgrounds/bg_24.png",
                        "backgrounds/bg_25.png",
                        "backgrounds/bg_26.png",
                        "backgrounds/bg_27.png",
                        "backgrounds/bg_28.png",
                        "backgrounds/bg_29.png",
                        "backgrounds/bg_30.png",
                        "backgrounds/bg_31.png",
                        "backgrounds/bg_32.png",
                        "backgrounds/bg_33.png",
                        "backgrounds/bg_34.png",
                        "backgrounds/bg_35.png",
                        "backgrounds/bg_36.png",
                        "backgrounds/bg_37.png",
                        "backgrounds/bg_38.png",
                        "backgrounds/bg_39.png",
                        "backgrounds/bg_40.png",
                        "backgrounds/bg_41.png",
                        "backgrounds/bg_42.png",
                        "backgrounds/bg_43.png",
                        "backgrounds/bg_44.png",
                        "backgrounds/bg_45.png",
                        "backgrounds/bg_46.png",
                        "backgrounds/bg_47.png",
                        "backgrounds/bg_48.png",
                        "backgrounds/bg_49.png",
                        "backgrounds/bg_50.png",
                        "backgrounds/bg_51.png",
                        "backgrounds/bg_52.png",
                        "backgrounds/bg_53.png",
                        "backgrounds/bg_54.png",
                        "backgrounds/bg_55.png",
                        "backgrounds/bg_56.png",
                        "backgrounds/bg_57.png",
                        "backgrounds/bg_58.png",
                        "backgrounds/bg_59.png",
                        "backgrounds/bg_60.png",
                        "backgrounds/bg_61.png",
                        "backgrounds/bg_62.png",
                        "backgrounds/bg_63.png",
                        "backgrounds/bg_64.png",
                        "backgrounds/bg_65.png",
                        "backgrounds/bg_66.png",
                        "backgrounds/bg_67.png",
                        "backgrounds/bg_68.png",
                        "backgrounds/bg_69.png",
                        "backgrounds/bg_70.png",
                        "backgrounds/bg_71.png",
                        "backgrounds/bg_129.png",
                        "backgrounds/bg_130.png",
                        "backgrounds/bg_131.png",
                        "backgrounds/bg_132.png",
                        "backgrounds/bg_133.png",
                        "backgrounds/bg_134.png",
                        "backgrounds/bg_135.png",
                        "backgrounds/bg_136.png",
                        "backgrounds/bg_137.png",
                        "backgrounds/bg_138.png",
                        "backgrounds/bg_139.png",
                        "backgrounds/bg_72.jpg",
                        "backgrounds/bg_73.jpg",
                        "backgrounds/bg_74.jpg",
                        "backgrounds/bg_75.jpg",
                        "backgrounds/bg_76.jpg",
                        "backgrounds/bg_77.jpg",
                        "backgrounds/bg_78.jpg",
                        "backgrounds/bg_79.jpg",
                        "backgrounds/bg_80.jpg",
                        "backgrounds/bg_81.jpg",
                        "backgrounds/bg_82.jpg",
                        "backgrounds/bg_83.jpg",
                        "backgrounds/bg_84.jpg",
                        "backgrounds/bg_85.jpg",
                        "backgrounds/bg_86.jpg",
                        "backgrounds/bg_87.jpg",
                        "backgrounds/bg_88.jpg",
                        "backgrounds/bg_89.jpg",
                        "backgrounds/bg_90.jpg",
                        "backgrounds/bg_91.jpg",
                        "backgrounds/bg_92.jpg",
                        "backgrounds/bg_93.jpg",
                        "backgrounds/bg_94.jpg",
                        "backgrounds/bg_95.jpg",
                        "backgrounds/bg_96.jpg",
                        "backgrounds/bg_97.jpg",
                        "backgrounds/bg_98.jpg",
                        "backgrounds/bg_99.jpg",
                        "backgrounds/bg_100.jpg",
                        "backgrounds/bg_101.jpg",
                        "backgrounds/bg_102.jpg",
                        "backgrounds/bg_103.jpg",
                        "backgrounds/bg_104.jpg",
                        "backgrounds/bg_105.jpg",
                        "backgrounds/bg_106.jpg",
                        "backgrounds/bg_107.jpg",
                        "backgrounds/bg_108.jpg",
                        "backgrounds/bg_109.jpg",
                        "backgrounds/bg_110.jpg",
                        "backgrounds/bg_111.jpg",
                        "backgrounds/bg_112.jpg",
                        "backgrounds/bg_113.jpg",
                        "backgrounds/bg_114.jpg",
                        "backgrounds/bg_115.jpg",
                        "backgrounds/bg_116.jpg",
                        "backgrounds/bg_117.jpg",
                        "backgrounds/bg_118.jpg",
                        "backgrounds/bg_119.jpg",
                        "backgrounds/bg_120.jpg",
                        "backgrounds/bg_121.jpg",
                        "backgrounds/bg_122.jpg",
                        "backgrounds/bg_123.jpg",
                        "backgrounds/bg_124.jpg",
                        "backgrounds/bg_125.jpg",
                        "backgrounds/bg_126.jpg",
                        "backgrounds/bg_127.jpg",
                        "backgrounds/bg_128.jpg"
                };

                // Thumbnails for the list above, matched index for index; index 0 here is
                // bg_1.webp, paired with bg_1.png.
                String[] smallPath = {
                        "backgrounds/bg_1.webp",
                        "backgrounds/bg_2.webp",
                        "backgrounds/bg_3.webp",
                        "backgrounds/bg_4.webp",
                        "backgrounds/bg_5.webp",
                        "backgrounds/bg_6.webp",
                        "backgrounds/bg_7.webp",
                        "backgrounds/bg_8.webp",
                        "backgrounds/bg_9.webp",
                        "backgrounds/bg_10.webp",
                        "backgrounds/bg_11.webp",
                        "backgrounds/bg_12.webp",
                        "backgrounds/bg_13.webp",
                        "backgrounds/bg_14.webp",
                        "backgrounds/bg_15.webp",
                        "backgrounds/bg_16.webp",
                        "backgrounds/bg_17.webp",
                        "backgrounds/bg_18.webp",
                        "backgrounds/bg_19.webp",
                        "backgrounds/bg_20.webp",
                        "backgrounds/bg_21.webp",
                        "backgrounds/bg_22.webp",
                        "backgrounds/bg_23.webp",
                        "backgrounds/bg_24.webp",
                        "backgrounds/bg_25.webp",
                        "backgrounds/bg_26.webp",
                        "backgrounds/bg_27.webp",
                        "backgrounds/bg_28.webp",
                        "backgrounds/bg_29.webp",
                        "backgrounds/bg_30.webp",
                        "backgrounds/bg_31.webp",
                        "backgrounds/bg_32.webp",
                        "backgrounds/bg_33.webp",
                        "backgrounds/bg_34.webp",
                        "backgrounds/bg_35.webp",
                        "backgrounds/bg_36.webp",
                        "backgrounds/bg_37.webp",
                        "backgrounds/bg_38.webp",
                        "backgrounds/bg_39.webp",
                        "backgrounds/bg_40.webp",
                        "backgrounds/bg_41.webp",
                        "backgrounds/bg_42.webp",
                        "backgrounds/bg_43.webp",
                        "backgrounds/bg_44.webp",
                        "backgrounds/bg_45.webp",
                        "backgrounds/bg_46.webp",
                        "backgrounds/bg_47.webp",
                        "backgrounds/bg_48.webp",
                        "backgrounds/bg_49.webp",
                        "backgrounds/bg_50.webp",
                        "backgrounds/bg_51.webp",
                        "backgrounds/bg_52.webp",
                        "backgrounds/bg_53.webp",
                        "backgrounds/bg_54.webp",
                        "backgrounds/bg_55.webp",
                        "backgrounds/bg_56.webp",
                        "backgrounds/bg_57.webp",
                        "backgrounds/bg_58.webp",
                        "backgrounds/bg_59.webp",
                        "backgrounds/bg_60.webp",
                        "backgrounds/bg_61.webp",
                        "backgrounds/bg_62.webp",
                        "backgrounds/bg_63.webp",
                        "backgrounds/bg_64.webp",
                        "backgrounds/bg_65.webp",
                        "backgrounds/bg_66.webp",
                        "backgrounds/bg_67.webp",
                        "backgrounds/bg_68.webp",
                        "backgrounds/bg_69.webp",
                        "backgrounds/bg_70.webp",
                        "backgrounds/bg_71.webp",
                        "backgrounds/bg_129.webp",
                        "backgrounds/bg_130.webp",
                        "backgrounds/bg_131.webp",
                        "backgrounds/bg_132.webp",
                        "backgrounds/bg_133.webp",
                        "backgrounds/bg_134.webp",
                        "backgrounds/bg_135.webp",
                        "backgrounds/bg_136.webp",
                        "backgrounds/bg_137.webp",
                        "backgrounds/bg_138.webp",
                        "backgrounds/bg_139.webp",
                        "backgrounds/bg_72.webp",
                        "backgrounds/bg_73.webp",
                        "backgrounds/bg_74.webp",
                        "backgrounds/bg_75.webp",
                        "backgrounds/bg_76.webp",
                        "backgrounds/bg_77.webp",
                        "backgrounds/bg_78.webp",
                        "backgrounds/bg_79.webp",
                        "backgrounds/bg_80.webp",
                        "backgrounds/bg_81.webp",
                        "backgrounds/bg_82.webp",
                        "backgrounds/bg_83.webp",
                        "backgrounds/bg_84.webp",
                        "backgrounds/bg_85.webp",
                        "backgrounds/bg_86.webp",
                        "backgrounds/bg_87.webp",
                        "backgrounds/bg_88.webp",
                        "backgrounds/bg_89.webp",
                        "backgrounds/bg_90.webp",
                        "backgrounds/bg_91.webp",
                        "backgrounds/bg_92.webp",
                        "backgrounds/bg_93.webp",
                        "backgrounds/bg_94.webp",
                        "backgrounds/bg_95.webp",
                        "backgrounds/bg_96.webp",
                        "backgrounds/bg_97.webp",
                        "backgrounds/bg_98.webp",
                        "backgrounds/bg_99.webp",
                        "backgrounds/bg_100.webp",
                        "backgrounds/bg_101.webp",
                        "backgrounds/bg_102.webp",
                        "backgrounds/bg_103.webp",
                        "backgrounds/bg_104.webp",
                        "backgrounds/bg_105.webp",
                        "backgrounds/bg_106.webp",
                        "backgrounds/bg_107.webp",
                        "backgrounds/bg_108.webp",
                        "backgrounds/bg_109.webp",
                        "backgrounds/bg_110.webp",
                        "backgrounds/bg_111.webp",
                        "backgrounds/bg_112.webp",
                        "backgrounds/bg_113.webp",
                        "backgrounds/bg_114.webp",
                        "backgrounds/bg_115.webp",
                        "backgrounds/bg_116.webp",
                        "backgrounds/bg_117.webp",
                        "backgrounds/bg_118.webp",
                        "backgrounds/bg_119.webp",
                        "backgrounds/bg_120.webp",
                        "backgrounds/bg_121.webp",
                        "backgrounds/bg_122.webp",
                        "backgrounds/bg_123.webp",
                        "backgrounds/bg_124.webp",
                        "backgrounds/bg_125.webp",
                        "backgrounds/bg_126.webp",
                        "backgrounds/bg_127.webp",
                        "backgrounds/bg_128.webp"
                };
                backgroundGridView.setAdapter(new GridResources(EditActivity.this, smallPath, largePath, 1));
            }
        });


        // Gradient tab. It follows the same flow as the image tab, but its full images come from
        // the gradient folder, and only its own tab icon is switched on.
        bgGradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableBgButtons();
                bgGradient.setImageResource(R.drawable.ic_action_gradient_on);

                // g01 to g16 are PNG files and the rest are JPEG, while every thumbnail is webp.
                // The extension in each entry has to match the asset actually present, because the
                // path is opened verbatim.
                String[] largePath = {
                        "gradient/g01.png",
                        "gradient/g02.png",
                        "gradient/g03.png",
                        "gradient/g04.png",
                        "gradient/g05.png",
                        "gradient/g06.png",
                        "gradient/g07.png",
                        "gradient/g08.png",
                        "gradient/g09.png",
                        "gradient/g10.png",
                        "gradient/g11.png",
                        "gradient/g12.png",
                        "gradient/g13.png",
                        "gradient/g14.png",
                        "gradient/g15.png",
                        "gradient/g16.png",
                        "gradient/g17.jpg",
                        "gradient/g18.jpg",
                        "gradient/g19.jpg",
                        "gradient/g20.jpg",
                        "gradient/g21.jpg",
                        "gradient/g22.jpg",
                        "gradient/g23.jpg",
                        "gradient/g24.jpg",
                        "gradient/g25.jpg",
                        "gradient/g26.jpg",
                        "gradient/g27.jpg",
                        "gradient/g28.jpg",
                        "gradient/g29.jpg",
                        "gradient/g30.jpg",
                        "gradient/g31.jpg",
                        "gradient/g32.jpg",
                        "gradient/g33.jpg",
                        "gradient/g34.jpg",
                        "gradient/g35.jpg",
                        "gradient/g36.jpg",
                        "gradient/g37.jpg",
                        "gradient/g38.jpg",
                        "gradient/g39.jpg",
                        "gradient/g40.jpg",
                        "gradient/g41.jpg",
                        "gradient/g42.jpg",
                        "gradient/g43.jpg",
                        "gradient/g44.jpg",
                        "gradient/g45.jpg",
                        "gradient/g46.jpg",
                        "gradient/g47.jpg",
                        "gradient/g48.jpg",
                        "gradient/g49.jpg",
                        "gradient/g50.jpg",
                        "gradient/g51.jpg",
                        "gradient/g52.jpg",
                        "gradient/g53.jpg",
                        "gradient/g54.jpg",
                        "gradient/g55.jpg",
                        "gradient/g56.jpg",
                        "gradient/g57.jpg",
                        "gradient/g58.jpg",
                        "gradient/g59.jpg",
                        "gradient/g60.jpg",
                        "gradient/g61.jpg",
                        "gradient/g62.jpg",
                        "gradient/g63.jpg",
                        "gradient/g64.jpg",
                        "gradient/g65.jpg",
                        "gradient/g66.jpg",
                        "gradient/g67.jpg",
                        "gradient/g68.jpg",
                        "gradient/g69.jpg",
                        "gradient/g70.jpg",
                        "gradient/g71.jpg",
                        "gradient/g72.jpg",
                        "gradient/g73.jpg",
                        "gradient/g74.jpg",
                        "gradient/g75.jpg",
                        "gradient/g76.jpg",
                        "gradient/g77.jpg",
                        "gradient/g78.jpg",
                        "gradient/g79.jpg",
                        "gradient/g80.jpg",
                        "gradient/g81.jpg",
                        "gradient/g82.jpg",
                        "gradient/g83.jpg",
                        "gradient/g84.jpg",
                        "gradient/g85.jpg",
                        "gradient/g86.jpg",
                        "gradient/g87.jpg",
                        "gradient/g88.jpg",
                        "gradient/g89.jpg"
                };

                // Thumbnails paired by index with the gradient list above; index 16, for example,
                // pairs g17.webp with g17.jpg.
                String[] smallPath = {
                        "gradient/g01.webp",
                        "gradient/g02.webp",
                        "gradient/g03.webp",
                        "gradient/g04.webp",
                        "gradient/g05.webp",
                        "gradient/g06.webp",
                        "gradient/g07.webp",
                        "gradient/g08.webp",
                        "gradient/g09.webp",
                        "gradient/g10.webp",
                        "gradient/g11.webp",
                        "gradient/g12.webp",
                        "gradient/g13.webp",
                        "gradient/g14.webp",
                        "gradient/g15.webp",
                        "gradient/g16.webp",
                        "gradient/g17.webp",
                        "gradient/g18.webp",
                        "gradient/g19.webp",
                        "gradient/g20.webp",
                        "gradient/g21.webp",
                        "gradient/g22.webp",
                        "gradient/g23.webp",
                        "gradient/g24.webp",
                        "gradient/g25.webp",
                        "gradient/g26.webp",
                        "gradient/g27.webp",
                        "gradient/g28.webp",
                        "gradient/g29.webp",
                        "gradient/g30.webp",
                        "gradient/g31.webp",
                        "gradient/g32.webp",
                        "gradient/g33.webp",
                        "gradient/g34.webp",
                        "gradient/g35.webp",
                        "gradient/g36.webp",
                        "gradient/g37.webp",
                        "gradient/g38.webp",
                        "gradient/g39.webp",
                        "gradient/g40.webp",
                        "gradient/g41.webp",
                        "gradient/g42.webp",
                        "gradient/g43.webp",
                        "gradient/g44.webp",
                        "gradient/g45.webp",
                        "gradient/g46.webp",
                        "gradient/g47.webp",
                        "gradient/g48.webp",
                        "gradient/g49.webp",
                        "gradient/g50.webp",
                        "gradient/g51.webp",
                        "gradient/g52.webp",
                        "gradient/g53.webp",
                        "gradient/g54.webp",
                        "gradient/g55.webp",
                        "gradient/g56.webp",
                        "gradient/g57.webp",
                        "gradient/g58.webp",
                        "gradient/g59.webp",
                        "gradient/g60.webp",
                        "gradient/g61.webp",
                        "gradient/g62.webp",
                        "gradient/g63.webp",
                        "gradient/g64.webp",
                        "gradient/g65.webp",
                        "gradient/g66.webp",
                        "gradient/g67.webp",
                        "gradient/g68.webp",
                        "gradient/g69.webp",
                        "gradient/g70.webp",
                        "gradient/g71.webp",
                        "gradient/g72.webp",
                        "gradient/g73.webp",
                        "gradient/g74.webp",
                        "gradient/g75.webp",
                        "gradient/g76.webp",
                        "gradient/g77.webp",
                        "gradient/g78.webp",
                        "gradient/g79.webp",
                        "gradient/g80.webp",
                        "gradient/g81.webp",
                        "gradient/g82.webp",
                        "gradient/g83.webp",
                        "gradient/g84.webp",
                        "gradient/g85.webp",
                        "gradient/g86.webp",
                        "gradient/g87.webp",
                        "gradient/g88.webp",
                        "gradient/g89.webp"
                };
                backgroundGridView.setAdapter(new GridResources(EditActivity.this, smallPath, largePath, 1));
            }
        });


        // Colour tab. It opens the picker at the last chosen canvas colour. show() returns at
        // once, so the panels are closed while the picker is still on screen, and the result only
        // arrives later through onOk.
        bgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The third argument is false, so the canvas colour is picked without alpha. The
                // text and shadow colour pickers pass true instead.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, backgroundColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                        // The colour is kept so that the next picker starts from it. The image is
                        // then replaced with R.drawable.transparent, so that the colour set as the
                        // same view's background can show, since an ImageView draws its background
                        // behind its image. A later asset or crop background sets a new bitmap
                        // over this colour without clearing it.
                        backgroundColor = color;
                        image_background.setImageResource(R.drawable.transparent);
                        image_background.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                dialog.show();

                openPanel = 0;
                disableAll();
                disableDialogs();
                disableButtons();
            }
        });


        // Toggles the logos panel in the same way as the backgrounds button, using openPanel value
        // 2.
        logos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (openPanel != 2) {
                    openPanel = 2;
                    disableButtons();
                    logos.setImageResource(R.drawable.ic_action_es_on);
                    disableDialogs();
                    stickersDialog.setVisibility(View.VISIBLE);

                    // Full-size logos that become a ClipArt when tapped. The list begins with
                    // logos_448 through logos_523 and then runs from logos_1, so the grid shows
                    // those higher numbers first; smallPath repeats the same order.
                    String[] largePath = {"logos/logos_448.png",
                            "logos/logos_449.png",
                            "logos/logos_450.png",
                            "logos/logos_451.png",
                            "logos/logos_452.png",
                            "logos/logos_453.png",
                            "logos/logos_454.png",
                            "logos/logos_455.png",
                            "logos/logos_456.png",
                            "logos/logos_457.png",
                            "logos/logos_458.png",
                            "logos/logos_459.png",
                            "logos/logos_460.png",
                            "logos/logos_461.png",
                            "logos/logos_462.png",
                            "logos/logos_463.png",
                            "logos/logos_464.png",
                            "logos/logos_465.png",
                            "logos/logos_466.png",
                            "logos/logos_467.png",
                            "logos/logos_468.png",
                            "logos/logos_469.png",
                            "logos/logos_470.png",
                            "logos/logos_471.png",
                            "logos/logos_472.png",
                            "logos/logos_473.png",
                            "logos/logos_474.png",
                            "logos/logos_475.png",
                            "logos/logos_476.png",
                            "logos/logos_477.png",
                            "logos/logos_478.png",
                            "logos/logos_479.png",
                            "logos/logos_480.png",
                            "logos/logos_481.png",
                            "logos/logos_482.png",
                            "logos/logos_483.png",
                            "logos/logos_484.png",
                            "logos/logos_485.png",
                            "logos/logos_486.png",
                            "logos/logos_487.png",
                            "logos/logos_488.png",
                            "logos/logos_489.png",
                            "logos/logos_490.png",
                            "logos/logos_491.png",
                            "logos/logos_492.png",
                            "logos/logos_493.png",
                            "logos/logos_494.png",
                            "logos/logos_495.png",
                            "logos/logos_496.png",
                            "logos/logos_497.png",
                            "logos/logos_498.png",
                            "logos/logos_499.png",
                            "logos/logos_500.png",
                            "logos/logos_501.png",
                            "logos/logos_502.png",
                            "logos/logos_503.png",
                            "logos/logos_504.png",
                            "logos/logos_505.png",
                            "logos/logos_506.png",
                            "logos/logos_507.png",
                            "logos/logos_508.png",
                            "logos/logos_509.png",
                            "logos/logos_510.png",
                            "logos/logos_511.png",
                            "logos/logos_512.png",
                            "logos/logos_513.png",
                            "logos/logos_514.png",
                            "logos/logos_515.png",
                            "logos/logos_516.png",
                            "logos/logos_517.png",
                            "logos/logos_518.png",
                            "logos/logos_519.png",
                            "logos/logos_520.png",
                            "logos/logos_521.png",
                            "logos/logos_522.png",
                            "logos/logos_523.png",
                            "logos/logos_1.png",
                            "logos/logos_2.png",
                            "logos/logos_3.png",
                            "logos/logos_4.png",
                            "logos/logos_5.png",
                            "logos/logos_6.png",
                            "logos/logos_7.png",
                            "logos/logos_8.png",
                            "logos/logos_9.png",
                            "logos/logos_10.png",
                            "logos/logos_11.png",
                            "logos/logos_12.png",
                            "logos/logos_13.png",
                            "logos/logos_14.png",
                            "logos/logos_15.png",
                            "logos/logos_16.png",
                            "logos/logos_17.png",
                            "logos/logos_18.png",
                            "logos/logos_19.png",
                            "logos/logos_20.png",
                            "logos/logos_21.png",
                            "logos/logos_22.png",
                            "logos/logos_23.png",
                            "logos/logos_24.png",
                            "logos/logos_25.png",
                            "logos/logos_26.png",
                            "logos/logos_27.png",
                            "logos/logos_28.png",
                            "logos/logos_29.png",
                            "logos/logos_30.png",
                            "logos/logos_31.png",
                            "logos/logos_32.png",
                            "logos/logos_33.png",
                            "logos/logos_34.png",
                            "logos/logos_35.png",
                            "logos/logos_36.png",
                            "logos/logos_37.png",
                            "logos/logos_38.png",
                            "logos/logos_39.png",
                            "logos/logos_40.png",
                            "logos/logos_41.png",
                            "logos/logos_42.png",
                            "logos/logos_43.png",
                            "logos/logos_44.png",
                            "logos/logos_45.png",
                            "logos/logos_46.png",
                            "logos/logos_47.png",
                            "logos/logos_48.png",
                            "logos/logos_49.png",
                            "logos/logos_50.png",
                            "logos/logos_51.png",
                            "logos/logos_52.png",
                            "logos/logos_53.png",
                            "logos/logos_54.png",
                            "logos/logos_55.png",
                            "logos/logos_56.png",
                            "logos/logos_57.png",
                            "logos/logos_58.png",
                            "logos/logos_59.png",
                            "logos/logos_60.png",
                            "logos/logos_61.png",
                            "logos/logos_62.png",
                            "logos/logos_63.png",
                            "logos/logos_64.png",
                            "logos/logos_65.png",
                            "logos/logos_66.png",
                            "logos/logos_67.png",
                            "logos/logos_68.png",
                            "logos/logos_69.png",
                            "logos/logos_70.png",
                            "logos/logos_71.png",
                            "logos/logos_72.png",
                            "logos/logos_73.png",
                            "logos/logos_74.png",
                            "logos/logos_75.png",
                            "logos/logos_76.png",
                            "logos/logos_77.png",
                            "logos/logos_78.png",
                            "logos/logos_79.png",
                            "logos/logos_80.png",
                            "logos/logos_81.png",
                            "logos/logos_82.png",
                            "logos/logos_83.png",
                            "logos/logos_84.png",
                            "logos/logos_85.png",
                            "logos/logos_86.png",
                            "logos/logos_87.png",
                            "logos/logos_88.png",
                            "logos/logos_89.png",
                            "logos/logos_90.png",
                            "logos/logos_91.png",
                            "logos/logos_92.png",
                            "logos/logos_93.png",
                            "logos/logos_94.png",
                            "logos/logos_95.png",
                            "logos/logos_96.png",
                            "logos/logos_97.png",
                            "logos/logos_98.png",
                            "logos/logos_99.png",
                            "logos/logos_100.png",
                            "logos/logos_101.png",
                            "logos/logos_102.png",
                            "logos/logos_103.png",
                            "logos/logos_104.png",
                            "logos/logos_105.png",
                            "logos/logos_106.png",
                            "logos/logos_107.png",
                            "logos/logos_108.png",
                            "logos/logos_109.png",
                            "logos/logos_110.png",
                            "logos/logos_111.png",
                            "logos/logos_112.png",
                            "logos/logos_113.png",
                            "logos/logos_114.png",
                            "logos/logos_115.png",
                            "logos/logos_116.png",
                            "logos/logos_117.png",
                            "logos/logos_118.png",
                            "logos/logos_119.png",
                            "logos/logos_120.png",
                            "logos/logos_121.png",
                            "logos/logos_122.png",
                            "logos/logos_123.png",
                            "logos/logos_124.png",
                            "logos/logos_125.png",
                            "logos/logos_126.png",
                            "logos/logos_127.png",
                            "logos/logos_128.png",
                            "logos/logos_129.png",
                            "logos/logos_130.png",
                            "logos/logos_131.png",
                            "logos/logos_132.png",
                            "logos/logos_133.png",
                            "logos/logos_134.png",
                            "logos/logos_135.png",
                            "logos/logos_136.png",
                            "logos/logos_137.png",
                            "logos/logos_138.png",
                            "logos/logos_139.png",
                            "logos/logos_140.png",
                            "logos/logos_141.png",
                            "logos/logos_142.png",
                            "logos/logos_143.png",
                            "logos/logos_144.png",
                            "logos/logos_145.png",
                            "logos/logos_146.png",
                            "logos/logos_147.png",
                            "logos/logos_148.png",
                            "logos/logos_149.png",
                            "logos/logos_150.png",
                            "logos/logos_151.png",
                            "logos/logos_152.png",
                            "logos/logos_153.png",
                            "logos/logos_154.png",
                            "logos/logos_155.png",
                            "logos/logos_156.png",
                            "logos/logos_157.png",
                            "logos/logos_158.png",
                            "logos/logos_159.png",
                            "logos/logos_160.png",
                            "logos/logos_161.png",
                            "logos/logos_162.png",
                            "logos/logos_163.png",
                            "logos/logos_164.png",
                            "logos/logos_165.png",
                            "logos/logos_166.png",
                            "logos/logos_167.png",
                            "logos/logos_168.png",
                            "logos/logos_169.png",
                            "logos/logos_170.png",
                            "logos/logos_171.png",
                            "logos/logos_172.png",
                            "logos/logos_173.png",
                            "logos/logos_174.png",
                            "logos/logos_175.png",
                            "logos/logos_176.png",
                            "logos/logos_177.png",
                            "logos/logos_178.png",
                            "logos/logos_179.png",
                            "logos/logos_180.png",
                            "logos/logos_181.png",
                            "logos/logos_182.png",
                            "logos/logos_183.png",
                            "logos/logos_184.png",
                            "logos/logos_185.png",
                            "logos/logos_186.png",
                            "logos/logos_187.png",
                            "logos/logos_188.png",
                            "logos/logos_189.png",
                            "logos/logos_190.png",
                            "logos/logos_191.png",
                            "logos/logos_192.png",
                            "logos/logos_193.png",
                            "logos/logos_194.png",
                            "logos/logos_195.png",
                            "logos/logos_196.png",
                            "logos/logos_197.png",
                            "logos/logos_198.png",
                            "logos/logos_199.png",
                            "logos/logos_200.png",
                            "logos/logos_201.png",
                            "logos/logos_202.png",
                            "logos/logos_203.png",
                            "logos/logos_204.png",
                            "logos/logos_205.png",
                            "logos/logos_206.png",
                            "logos/logos_207.png",
                            "logos/logos_208.png",
                            "logos/logos_209.png",
                            "logos/logos_210.png",
                            "logos/logos_211.png",
                            "logos/logos_212.png",
                            "logos/logos_213.png",
                            "logos/logos_214.png",
                            "logos/logos_215.png",
                            "logos/logos_216.png",
                            "logos/logos_217.png",
                            "logos/logos_218.png",
                            "logos/logos_219.png",
                            "logos/logos_220.png",
                            "logos/logos_221.png",
                            "logos/logos_222.png",
                            "logos/logos_223.png",
                            "logos/logos_224.png",
                            "logos/logos_225.png",
                            "logos/logos_226.png",
                            "logos/logos_227.png",
                            "logos/logos_228.png",
                            "logos/logos_229.png",
                            "logos/logos_230.png",
                            "logos/logos_231.png",
                            "logos/logos_232.png",
                            "logos/logos_233.png",
                            "logos/logos_234.png",
                            "logos/logos_235.png",
                            "logos/logos_236.png",
                            "logos/logos_237.png",
                            "logos/logos_238.png",
                            "logos/logos_239.png",
                            "logos/logos_240.png",
                            "logos/logos_241.png",
                            "logos/logos_242.png",
                            "logos/logos_243.png",
                            "logos/logos_244.png",
                            "logos/logos_245.png",
                            "logos/logos_246.png",
                            "logos/logos_247.png",
                            "logos/logos_248.png",
                            "logos/logos_249.png",
                            "logos/logos_250.png",
                            "logos/logos_251.png",
                            "logos/logos_252.png",
                            "logos/logos_253.png",
                            "logos/logos_254.png",
                            "logos/logos_255.png",
                            "logos/logos_256.png",
                            "logos/logos_257.png",
                            "logos/logos_258.png",
                            "logos/logos_259.png",
                            "logos/logos_260.png",
                            "logos/logos_261.png",
                            "logos/logos_262.png",
                            "logos/logos_263.png",
                            "logos/logos_264.png",
                            "logos/logos_265.png",
                            "logos/logos_266.png",
                            "logos/logos_267.png",
                            "logos/logos_268.png",
                            "logos/logos_269.png",
                            "logos/logos_270.png",
                            "logos/logos_271.png",
                            "logos/logos_272.png",
                            "logos/logos_273.png",
                            "logos/logos_274.png",
                            "logos/logos_275.png",
                            "logos/logos_276.png",
                            "logos/logos_277.png",
                            "logos/logos_278.png",
                            "logos/logos_279.png",
                            "logos/logos_280.png",
                            "logos/logos_281.png",
                            "logos/logos_282.png",
                            "logos/logos_283.png",
                            "logos/logos_284.png",
                            "logos/logos_285.png",
                            "logos/logos_286.png",
                            "logos/logos_287.png",
                            "logos/logos_288.png",
                            "logos/logos_289.png",
                            "logos/logos_290.png",
                            "logos/logos_291.png",
                            "logos/logos_292.png",
                            "logos/logos_293.png",
                            "logos/logos_294.png",
                            "logos/logos_295.png",
                            "logos/logos_296.png",
                            "logos/logos_297.png",
                            "logos/logos_298.png",
                            "logos/logos_299.png",
                            "logos/logos_300.png",
                            "logos/logos_301.png",
                            "logos/logos_302.png",
                            "logos/logos_303.png",
                            "logos/logos_304.png",
                            "logos/logos_305.png",
                            "logos/logos_306.png",
                            "logos/logos_307.png",
                            "logos/logos_308.png",
                            "logos/logos_309.png",
                            "logos/logos_310.png",
                            "logos/logos_311.png",
                            "logos/logos_312.png",
                            "logos/logos_313.png",
                            "logos/logos_314.png",
                            "logos/logos_315.png",
                            "logos/logos_316.png",
                            "logos/logos_317.png",
                            "logos/logos_318.png",
                            "logos/logos_319.png",
                            "logos/logos_320.png",
                            "logos/logos_321.png",
                            "logos/logos_322.png",
                            "logos/logos_323.png",
                            "logos/logos_324.png",
                            "logos/logos_325.png",
                            "logos/logos_326.png",
                            "logos/logos_327.png",
                            "logos/logos_328.png",
                            "logos/logos_329.png",
                            "logos/logos_330.png",
                            "logos/logos_331.png",
                            "logos/logos_332.png",
                            "logos/logos_333.png",
                            "logos/logos_334.png",
                            "logos/logos_335.png",
                            "logos/logos_336.png",
                            "logos/logos_337.png",
                            "logos/logos_338.png",
                            "logos/logos_339.png",
                            "logos/logos_340.png",
                            "logos/logos_341.png",
                            "logos/logos_342.png",
                            "logos/logos_343.png",
                            "logos/logos_344.png",
                            "logos/logos_345.png",
                            "logos/logos_346.png",
                            "logos/logos_347.png",
                            "logos/logos_348.png",
                            "logos/logos_349.png",
                            "logos/logos_350.png",
                            "logos/logos_351.png",
                            "logos/logos_352.png",
                            "logos/logos_353.png",
                            "logos/logos_354.png",
                            "logos/logos_355.png",
                            "logos/logos_356.png",
                            "logos/logos_357.png",
                            "logos/logos_358.png",
                            "logos/logos_359.png",
                            "logos/logos_360.png",
                            "logos/logos_361.png",
                            "logos/logos_362.png",
                            "logos/logos_363.png",
                            "logos/logos_364.png",
                            "logos/logos_365.png",
                            "logos/logos_366.png",
                            "logos/logos_367.png",
                            "logos/logos_368.png",
                            "logos/logos_369.png",
                            "logos/logos_370.png",
                            "logos/logos_371.png",
                            "logos/logos_372.png",
                            "logos/logos_373.png",
                            "logos/logos_374.png",
                            "logos/logos_375.png",
                            "logos/logos_376.png",
                            "logos/logos_377.png",
                            "logos/logos_378.png",
                            "logos/logos_379.png",
                            "logos/logos_380.png",
                            "logos/logos_381.png",
                            "logos/logos_382.png",
                            "logos/logos_383.png",
                            "logos/logos_384.png",
                            "logos/logos_385.png",
                            "logos/logos_386.png",
                            "logos/logos_387.png",
                            "logos/logos_388.png",
                            "logos/logos_389.png",
                            "logos/logos_390.png",
                            "logos/logos_391.png",
                            "logos/logos_392.png",
                            "logos/logos_393.png",
                            "logos/logos_394.png",
                            "logos/logos_395.png",
                            "logos/logos_396.png",
                            "logos/logos_397.png",
                            "logos/logos_398.png",
                            "logos/logos_399.png",
                            "logos/logos_400.png",
                            "logos/logos_401.png",
                            "logos/logos_402.png",
                            "logos/logos_403.png",
                            "logos/logos_404.png",
                            "logos/logos_405.png",
                            "logos/logos_406.png",
                            "logos/logos_407.png",
                            "logos/logos_408.png",
                            "logos/logos_409.png",
                            "logos/logos_410.png",
                            "logos/logos_411.png",
                            "logos/logos_412.png",
                            "logos/logos_413.png",
                            "logos/logos_414.png",
                            "logos/logos_415.png",
                            "logos/logos_416.png",
                            "logos/logos_417.png",
                            "logos/logos_418.png",
                            "logos/logos_419.png",
                            "logos/logos_420.png",
                            "logos/logos_421.png",
                            "logos/logos_422.png",
                            "logos/logos_423.png",
                            "logos/logos_424.png",
                            "logos/logos_425.png",
                            "logos/logos_426.png",
                            "logos/logos_427.png",
                            "logos/logos_428.png",
                            "logos/logos_429.png",
                            "logos/logos_430.png",
                            "logos/logos_431.png",
                            "logos/logos_432.png",
                            "logos/logos_433.png",
                            "logos/logos_434.png",
                            "logos/logos_435.png",
                            "logos/logos_436.png",
                            "logos/logos_437.png",
                            "logos/logos_438.png",
                            "logos/logos_439.png",
                            "logos/logos_440.png",
                            "logos/logos_441.png",
                            "logos/logos_442.png",
                            "logos/logos_443.png",
                            "logos/logos_444.png",
                            "logos/logos_445.png",
                            "logos/logos_446.png",
                            "logos/logos_447.png"
                    };
                    // Thumbnails paired by index with largePath. Index 0 is logos_448 in both
                    // arrays, and index 76 is logos_1 in both, because 448 through 523 fill
                    // indices 0 to 75.
                    String[] smallPath = {"logos/logos_448.webp",
                            "logos/logos_449.webp",
                            "logos/logos_450.webp",
                            "logos/logos_451.webp",
                            "logos/logos_452.webp",
                            "logos/logos_453.webp",
                            "logos/logos_454.webp",
                            "logos/logos_455.webp",
                            "logos/logos_456.webp",
                            "logos/logos_457.webp",
                            "logos/logos_458.webp",
                            "logos/logos_459.webp",
                            "logos/logos_460.webp",
                            "logos/logos_461.webp",
                            "logos/logos_462.webp",
                            "logos/logos_463.webp",
                            "logos/logos_464.webp",
                            "logos/logos_465.webp",
                            "logos/logos_466.webp",
                            "logos/logos_467.webp",
                            "logos/logos_468.webp",
                            "logos/logos_469.webp",
                            "logos/logos_470.webp",
                            "logos/logos_471.webp",
                            "logos/logos_472.webp",
                            "logos/logos_473.webp",
                            "logos/logos_474.webp",
                            "logos/logos_475.webp",
                            "logos/logos_476.webp",
                            "logos/logos_477.webp",
                            "logos/logos_478.webp",
                            "logos/logos_479.webp",
                            "logos/logos_480.webp",
                            "logos/logos_481.webp",
                            "logos/logos_482.webp",
                            "logos/logos_483.webp",
                            "logos/logos_484.webp",
                            "logos/logos_485.webp",
                            "logos/logos_486.webp",
                            "logos/logos_487.webp",
                            "logos/logos_488.webp",
                            "logos/logos_489.webp",
                            "logos/logos_490.webp",
                            "logos/logos_491.webp",
                            "logos/logos_492.webp",
                            "logos/logos_493.webp",
                            "logos/logos_494.webp",
                            "logos/logos_495.webp",
                            "logos/logos_496.webp",
                            "logos/logos_497.webp",
                            "logos/logos_498.webp",
                            "logos/logos_499.webp",
                            "logos/logos_500.webp",
                            "logos/logos_501.webp",
                            "logos/logos_502.webp",
                            "logos/logos_503.webp",
                            "logos/logos_504.webp",
                            "logos/logos_505.webp",
                            "logos/logos_506.webp",
                            "logos/logos_507.webp",
                            "logos/logos_508.webp",
                            "logos/logos_509.webp",
                            "logos/logos_510.webp",
                            "logos/logos_511.webp",
                            "logos/logos_512.webp",
                            "logos/logos_513.webp",
                            "logos/logos_514.webp",
                            "logos/logos_515.webp",
                            "logos/logos_516.webp",
                            "logos/logos_517.webp",
                            "logos/logos_518.webp",
                            "logos/logos_519.webp",
                            "logos/logos_520.webp",
                            "logos/logos_521.webp",
                            "logos/logos_522.webp",
                            "logos/logos_523.webp",
                            "logos/logos_1.webp",
                            "logos/logos_2.webp",
                            "logos/logos_3.webp",
                            "logos/logos_4.webp",
                            "logos/logos_5.webp",
                            "logos/logos_6.webp",
                            "logos/logos_7.webp",
                            "logos/logos_8.webp",
                            "logos/logos_9.webp",
                            "logos/logos_10.webp",
                            "logos/logos_11.webp",
                            "logos/logos_12.webp",
                            "logos/logos_13.webp",
                            "logos/logos_14.webp",
                            "logos/logos_15.webp",
                            "logos/logos_16.webp",
                            "logos/logos_17.webp",
                            "logos/logos_18.webp",
                            "logos/logos_19.webp",
                            "logos/logos_20.webp",
                            "logos/logos_21.webp",
                            "logos/logos_22.webp",
                            "logos/logos_23.webp",
                            "logos/logos_24.webp",
                            "logos/logos_25.webp",
                            "logos/logos_26.webp",
                            "logos/logos_27.webp",
                            "logos/logos_28.webp",
                            "logos/logos_29.webp",
                            "logos/logos_30.webp",
                            "logos/logos_31.webp",
                            "logos/logos_32.webp",
                            "logos/logos_33.webp",
                            "logos/logos_34.webp",
                            "logos/logos_35.webp",
                            "logos/logos_36.webp",
                            "logos/logos_37.webp",
                            "logos/logos_38.webp",
                            "logos/logos_39.webp",
                            "logos/logos_40.webp",
                            "logos/logos_41.webp",
                            "logos/logos_42.webp",
                            "logos/logos_43.webp",
                            "logos/logos_44.webp",
                            "logos/logos_45.webp",
                            "logos/logos_46.webp",
                            "logos/logos_47.webp",
                            "logos/logos_48.webp",
                            "logos/logos_49.webp",
                            "logos/logos_50.webp",
                            "logos/logos_51.webp",
                            "logos/logos_52.webp",
                            "logos/logos_53.webp",
                            "logos/logos_54.webp",
                            "logos/logos_55.webp",
                            "logos/logos_56.webp",
                            "logos/logos_57.webp",
                            "logos/logos_58.webp",
                            "logos/logos_59.webp",
                            "logos/logos_60.webp",
                            "logos/logos_61.webp",
                            "logos/logos_62.webp",
                            "logos/logos_63.webp",
                            "logos/logos_64.webp",
                            "logos/logos_65.webp",
                            "logos/logos_66.webp",
                            "logos/logos_67.webp",
                            "logos/logos_68.webp",
                            "logos/logos_69.webp",
                            "logos/logos_70.webp",
                            "logos/logos_71.webp",
                            "logos/logos_72.webp",
                            "logos/logos_73.webp",
                            "logos/logos_74.webp",
                            "logos/logos_75.webp",
                            "logos/logos_76.webp",
                            "logos/logos_77.webp",
                            "logos/logos_78.webp",
                            "logos/logos_79.webp",
                            "logos/logos_80.webp",
                            "logos/logos_81.webp",
                            "logos/logos_82.webp",
                            "logos/logos_83.webp",
                            "logos/logos_84.webp",
                            "logos/logos_85.webp",
                            "logos/logos_86.webp",
                            "logos/logos_87.webp",
                            "logos/logos_88.webp",
                            "logos/logos_89.webp",
                            "logos/logos_90.webp",
                            "logos/logos_91.webp",
                            "logos/logos_92.webp",
                            "logos/logos_93.webp",
                            "logos/logos_94.webp",
                            "logos/logos_95.webp",
                            "logos/logos_96.webp",
                            "logos/logos_97.webp",
                            "logos/logos_98.webp",
                            "logos/logos_99.webp",
                            "logos/logos_100.webp",
                            "logos/logos_101.webp",
                            "logos/logos_102.webp",
                            "logos/logos_103.webp",
                            "logos/logos_104.webp",
                            "logos/logos_105.webp",
                            "logos/logos_106.webp",
                            "logos/logos_107.webp",
                            "logos/logos_108.webp",
                            "logos/logos_109.webp",
                            "logos/logos_110.webp",
                            "logos/logos_111.webp",
                            "logos/logos_112.webp",
                            "logos/logos_113.webp",
                            "logos/logos_114.webp",
                            "logos/logos_115.webp",
                            "logos/logos_116.webp",
                            "logos/logos_117.webp",
                            "logos/logos_118.webp",
                            "logos/logos_119.webp",
                            "logos/logos_120.webp",
                            "logos/logos_121.webp",
                            "logos/logos_122.webp",
                            "logos/logos_123.webp",
                            "logos/logos_124.webp",
                            "logos/logos_125.webp",
                            "logos/logos_126.webp",
                            "logos/logos_127.webp",
                            "logos/logos_128.webp",
                            "logos/logos_129.webp",
                            "logos/logos_130.webp",
                            "logos/logos_131.webp",
                            "logos/logos_132.webp",
                            "logos/logos_133.webp",
                            "logos/logos_134.webp",
                            "logos/logos_135.webp",
                            "logos/logos_136.webp",
                            "logos/logos_137.webp",
                            "logos/logos_138.webp",
                            "logos/logos_139.webp",
                            "logos/logos_140.webp",
                            "logos/logos_141.webp",
                            "logos/logos_142.webp",
                            "logos/logos_143.webp",
                            "logos/logos_144.webp",
                            "logos/logos_145.webp",
                            "logos/logos_146.webp",
                            "logos/logos_147.webp",
                            "logos/logos_148.webp",
                            "logos/logos_149.webp",
                            "logos/logos_150.webp",
                            "logos/logos_151.webp",
                            "logos/logos_152.webp",
                            "logos/logos_153.webp",
                            "logos/logos_154.webp",
                            "logos/logos_155.webp",
                            "logos/logos_156.webp",
                            "logos/logos_157.webp",
                            "logos/logos_158.webp",
                            "logos/logos_159.webp",
                            "logos/logos_160.webp",
                            "logos/logos_161.webp",
                            "logos/logos_162.webp",
                            "logos/logos_163.webp",
                            "logos/logos_164.webp",
                            "logos/logos_165.webp",
                            "logos/logos_166.webp",
                            "logos/logos_167.webp",
                            "logos/logos_168.webp",
                            "logos/logos_169.webp",
                            "logos/logos_170.webp",
                            "logos/logos_171.webp",
                            "logos/logos_172.webp",
                            "logos/logos_173.webp",
                            "logos/logos_174.webp",
                            "logos/logos_175.webp",
                            "logos/logos_176.webp",
                            "logos/logos_177.webp",
                            "logos/logos_178.webp",
                            "logos/logos_179.webp",
                            "logos/logos_180.webp",
                            "logos/logos_181.webp",
                            "logos/logos_182.webp",
                            "logos/logos_183.webp",
                            "logos/logos_184.webp",
                            "logos/logos_185.webp",
                            "logos/logos_186.webp",
                            "logos/logos_187.webp",
                            "logos/logos_188.webp",
                            "logos/logos_189.webp",
                            "logos/logos_190.webp",
                            "logos/logos_191.webp",
                            "logos/logos_192.webp",
                            "logos/logos_193.webp",
                            "logos/logos_194.webp",
                            "logos/logos_195.webp",
                            "logos/logos_196.webp",
                            "logos/logos_197.webp",
                            "logos/logos_198.webp",
                            "logos/logos_199.webp",
                            "logos/logos_200.webp",
                            "logos/logos_201.webp",
                            "logos/logos_202.webp",
                            "logos/logos_203.webp",
                            "logos/logos_204.webp",
                            "logos/logos_205.webp",
                            "logos/logos_206.webp",
                            "logos/logos_207.webp",
                            "logos/logos_208.webp",
                            "logos/logos_209.webp",
                            "logos/logos_210.webp",
                            "logos/logos_211.webp",
                            "logos/logos_212.webp",
                            "logos/logos_213.webp",
                            "logos/logos_214.webp",
                            "logos/logos_215.webp",
                            "logos/logos_216.webp",
                            "logos/logos_217.webp",
                            "logos/logos_218.webp",
                            "logos/logos_219.webp",
                            "logos/logos_220.webp",
                            "logos/logos_221.webp",
                            "logos/logos_222.webp",
                            "logos/logos_223.webp",
                            "logos/logos_224.webp",
                            "logos/logos_225.webp",
                            "logos/logos_226.webp",
                            "logos/logos_227.webp",
                            "logos/logos_228.webp",
                            "logos/logos_229.webp",
                            "logos/logos_230.webp",
                            "logos/logos_231.webp",
                            "logos/logos_232.webp",
                            "logos/logos_233.webp",
                            "logos/logos_234.webp",
                            "logos/logos_235.webp",
                            "logos/logos_236.webp",
                            "logos/logos_237.webp",
                            "logos/logos_238.webp",
                            "logos/logos_239.webp",
                            "logos/logos_240.webp",
                            "logos/logos_241.webp",
                            "logos/logos_242.webp",
                            "logos/logos_243.webp",
                            "logos/logos_244.webp",
                            "logos/logos_245.webp",
                            "logos/logos_246.webp",
                            "logos/logos_247.webp",
                            "logos/logos_248.webp",
                            "logos/logos_249.webp",
                            "logos/logos_250.webp",
                            "logos/logos_251.webp",
                            "logos/logos_252.webp",
                            "logos/logos_253.webp",
                            "logos/logos_254.webp",
                            "logos/logos_255.webp",
                            "logos/logos_256.webp",
                            "logos/logos_257.webp",
                            "logos/logos_258.webp",
                            "logos/logos_259.webp",
                            "logos/logos_260.webp",
                            "logos/logos_261.webp",
                            "logos/logos_262.webp",
                            "logos/logos_263.webp",
                            "logos/logos_264.webp",
                            "logos/logos_265.webp",
                            "logos/logos_266.webp",
                            "logos/logos_267.webp",
                            "logos/logos_268.webp",
                            "logos/logos_269.webp",
                            "logos/logos_270.webp",
                            "logos/logos_271.webp",
                            "logos/logos_272.webp",
                            "logos/logos_273.webp",
                            "logos/logos_274.webp",
                            "logos/logos_275.webp",
                            "logos/logos_276.webp",
                            "logos/logos_277.webp",
                            "logos/logos_278.webp",
                            "logos/logos_279.webp",
                            "logos/logos_280.webp",
                            "logos/logos_281.webp",
                            "logos/logos_282.webp",
                            "logos/logos_283.webp",
                            "logos/logos_284.webp",
                            "logos/logos_285.webp",
                            "logos/logos_286.webp",
                            "logos/logos_287.webp",
                            "logos/logos_288.webp",
                            "logos/logos_289.webp",
                            "logos/logos_290.webp",
                            "logos/logos_291.webp",
                            "logos/logos_292.webp",
                            "logos/logos_293.webp",
                            "logos/logos_294.webp",
                            "logos/logos_295.webp",
                            "logos/logos_296.webp",
                            "logos/logos_297.webp",
                            "logos/logos_298.webp",
                            "logos/logos_299.webp",
                            "logos/logos_300.webp",
                            "logos/logos_301.webp",
                            "logos/logos_302.webp",
                            "logos/logos_303.webp",
                            "logos/logos_304.webp",
                            "logos/logos_305.webp",
                            "logos/logos_306.webp",
                            "logos/logos_307.webp",
                            "logos/logos_308.webp",
                            "logos/logos_309.webp",
                            "logos/logos_310.webp",
                            "logos/logos_311.webp",
                            "logos/logos_312.webp",
                            "logos/logos_313.webp",
                            "logos/logos_314.webp",
                            "logos/logos_315.webp",
                            "logos/logos_316.webp",
                            "logos/logos_317.webp",
                            "logos/logos_318.webp",
                            "logos/logos_319.webp",
                            "logos/logos_320.webp",
                            "logos/logos_321.webp",
                            "logos/logos_322.webp",
                            "logos/logos_323.webp",
                            "logos/logos_324.webp",
                            "logos/logos_325.webp",
                            "logos/logos_326.webp",
                            "logos/logos_327.webp",
                            "logos/logos_328.webp",
                            "logos/logos_329.webp",
                            "logos/logos_330.webp",
                            "logos/logos_331.webp",
                            "logos/logos_332.webp",
                            "logos/logos_333.webp",
                            "logos/logos_334.webp",
                            "logos/logos_335.webp",
                            "logos/logos_336.webp",
                            "logos/logos_337.webp",
                            "logos/logos_338.webp",
                            "logos/logos_339.webp",
                            "logos/logos_340.webp",
                            "logos/logos_341.webp",
                            "logos/logos_342.webp",
                            "logos/logos_343.webp",
                            "logos/logos_344.webp",
                            "logos/logos_345.webp",
                            "logos/logos_346.webp",
                            "logos/logos_347.webp",
                            "logos/logos_348.webp",
                            "logos/logos_349.webp",
                            "logos/logos_350.webp",
                            "logos/logos_351.webp",
                            "logos/logos_352.webp",
                            "logos/logos_353.webp",
                            "logos/logos_354.webp",
                            "logos/logos_355.webp",
                            "logos/logos_356.webp",
                            "logos/logos_357.webp",
                            "logos/logos_358.webp",
                            "logos/logos_359.webp",
                            "logos/logos_360.webp",
                            "logos/logos_361.webp",
                            "logos/logos_362.webp",
                            "logos/logos_363.webp",
                            "logos/logos_364.webp",
                            "logos/logos_365.webp",
                            "logos/logos_366.webp",
                            "logos/logos_367.webp",
                            "logos/logos_368.webp",
                            "logos/logos_369.webp",
                            "logos/logos_370.webp",
                            "logos/logos_371.webp",
                            "logos/logos_372.webp",
                            "logos/logos_373.webp",
                            "logos/logos_374.webp",
                            "logos/logos_375.webp",
                            "logos/logos_376.webp",
                            "logos/logos_377.webp",
                            "logos/logos_378.webp",
                            "logos/logos_379.webp",
                            "logos/logos_380.webp",
                            "logos/logos_381.webp",
                            "logos/logos_382.webp",
                            "logos/logos_383.webp",
                            "logos/logos_384.webp",
                            "logos/logos_385.webp",
                            "logos/logos_386.webp",
                            "logos/logos_387.webp",
                            "logos/logos_388.webp",
                            "logos/logos_389.webp",
                            "logos/logos_390.webp",
                            "logos/logos_391.webp",
                            "logos/logos_392.webp",
                            "logos/logos_393.webp",
                            "logos/logos_394.webp",
                            "logos/logos_395.webp",
                            "logos/logos_396.webp",
                            "logos/logos_397.webp",
                            "logos/logos_398.webp",
                            "logos/logos_399.webp",
                            "logos/logos_400.webp",
                            "logos/logos_401.webp",
                            "logos/logos_402.webp",
                            "logos/logos_403.webp",
                            "logos/logos_404.webp",
                            "logos/logos_405.webp",
                            "logos/logos_406.webp",
                            "logos/logos_407.webp",
                            "logos/logos_408.webp",
                            "logos/logos_409.webp",
                            "logos/logos_410.webp",
                            "logos/logos_411.webp",
                            "logos/logos_412.webp",
                            "logos/logos_413.webp",
                            "logos/logos_414.webp",
                            "logos/logos_415.webp",
                            "logos/logos_416.webp",
                            "logos/logos_417.webp",
                            "logos/logos_418.webp",
                            "logos/logos_419.webp",
                            "logos/logos_420.webp",
                            "logos/logos_421.webp",
                            "logos/logos_422.webp",
                            "logos/logos_423.webp",
                            "logos/logos_424.webp",
                            "logos/logos_425.webp",
                            "logos/logos_426.webp",
                            "logos/logos_427.webp",
                            "logos/logos_428.webp",
                            "logos/logos_429.webp",
                            "logos/logos_430.webp",
                            "logos/logos_431.webp",
                            "logos/logos_432.webp",
                            "logos/logos_433.webp",
                            "logos/logos_434.webp",
                            "logos/logos_435.webp",
                            "logos/logos_436.webp",
                            "logos/logos_437.webp",
                            "logos/logos_438.webp",
                            "logos/logos_439.webp",
                            "logos/logos_440.webp",
                            "logos/logos_441.webp",
                            "logos/logos_442.webp",
                            "logos/logos_443.webp",
                            "logos/logos_444.webp",
                            "logos/logos_445.webp",
                            "logos/logos_446.webp",
                            "logos/logos_447.webp"};

                    // Choice 2 makes a cell tap add a new ClipArt built from the full-size logo.
                    stickersGridView.setAdapter(new GridResources(EditActivity.this, smallPath, largePath, 2));
                    disableAll();
                } else {
                    // Second tap on the open logos button closes it and resets the toolbar.
                    openPanel = 0;
                    disableButtons();
                    disableDialogs();
                    disableAll();
                }
            }
        });


        // The pick uses GALLERY_CODE2, so the image is cropped freely and added as a ClipArt.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(GALLERY_CODE2);
            }
        });

        // The pick uses GALLERY_CODE, so the image is cropped square and becomes the background.
        bgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(GALLERY_CODE);
            }
        });


        // Opens the dialog that asks for a new text. Every panel is closed and root's children are
        // reset first, and the add-text button is marked on while the dialog is up.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                addText.setImageResource(R.drawable.ic_action_add_text_on);
                disableDialogs();
                disableAll();

                // A plain Dialog with the edit layout. Its views are looked up on the dialog
                // rather than the activity, because they belong to the dialog's window.
                final Dialog dialogEdit = new Dialog(EditActivity.this);
                dialogEdit.setContentView(R.layout.dialog_edit_text);
                // Not cancelable, so neither the back key nor an outside tap dismisses it. Only
                // cancelEdit or a save with non-empty text closes it.
                dialogEdit.setCancelable(false);
                dialogEdit.show();

                final ImageView saveEdit = dialogEdit.findViewById(R.id.saveEdit);
                final ImageView cancelEdit = dialogEdit.findViewById(R.id.cancelEdit);
                final EditText editText = dialogEdit.findViewById(R.id.editText);
                final TextView editTitle = dialogEdit.findViewById(R.id.titleEdit);

                editTitle.setText("Create Text");

                // Cancelling drops the input and turns the add-text button back off, since no text
                // was created.
                cancelEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogEdit.cancel();
                        disableButtons();
                    }
                });

                saveEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input is trimmed first, so text made only of spaces counts as empty.
                        // For example, three spaces trim to an empty string, the error toast shows
                        // and the dialog stays open. Otherwise the trimmed string, not the raw
                        // input, becomes the text.
                        final String newText = editText.getText().toString().trim();
                        if (newText.length() == 0) {
                            Toasty.error(EditActivity.this, "New text can't be empty", Toast.LENGTH_SHORT, false).show();
                        } else {
                            textDialog.setVisibility(View.VISIBLE);
                            createText(newText);

                            dialogEdit.cancel();
                        }
                    }
                });
            }
        });


        // The back button and the back key with no tracked panel open lead to the same exit
        // confirmation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWindow();
            }
        });


        // The order matters. The panels are closed and the clip art put in its disableAll state
        // before the capture. The file is written synchronously on the UI thread; SaveActivity is
        // started only when the write succeeded, and the interstitial is requested last.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
                // getBitmap repeats disableAll itself, so root's children are in that state at
                // capture time even if it is called from somewhere else.
                Bitmap bitmap = getBitmap(outputLayout);
                if (!saveMyImage(bitmap)) {
                    Toasty.error(EditActivity.this, "Cannot save image", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The intent carries no extras; the only output of this step is the file just
                // written by saveMyImage.
                Intent intent = new Intent(EditActivity.this, SaveActivity.class);
                startActivity(intent);
                displayInterstitialAd();
            }
        });

    }

    /**
     * Behind addImage and bgGallery. While storage permission has not been granted, a tap only
     * asks for it. The gallery opens on a tap made once the permission is granted, and its result
     * comes back under requestCode.
     */
    private void pickImage(int requestCode) {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_PERMISSION);
        } else {
            // The picker is pointed at the internal storage image collection, and the chosen
            // item's Uri comes back in data.getData() under requestCode.
            Intent intentWithData = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            startActivityForResult(intentWithData, requestCode);
        }
    }

    /**
     * Renders layout through its drawing cache and returns a separate bitmap of its current size
     * in pixels. The copy is made before the cache is turned off, because turning the cache off
     * frees the cached bitmap. Returning the cache bitmap itself would leave the caller holding a
     * released image.
     */
    public Bitmap getBitmap(RelativeLayout layout) {
        disableAll();
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Always writes to images/image.png under the app's external files directory, so each save
     * replaces the previous one. Returns false when the write failed, after printing any
     * IOException. The quality value 100 has no effect for PNG, which is lossless.
     */
    public boolean saveMyImage(Bitmap finalBitmap) {
        // The path is built by appending to the app-specific external files directory. On the
        // first save, mkdirs creates images/ and any missing parent directories.
        File myDir = new File(getExternalFilesDir(null) + "/images/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File file = new File(myDir, "image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // compress reports whether the bitmap was written, and that result is returned, so the
            // save button can show its error toast when it is false.
            boolean saved = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Flushed and closed before returning, so the file is complete by the time
            // SaveActivity is started.
            out.flush();
            out.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner and stops the countdown. interstitialTimerIsInProgress is left as it
        // was, so onResume can restart from interstitialTimerMilliseconds. The timer exists here
        // because onCreate always creates it through startInterstitialAdTimer.
        if (adView != null) {
            adView.pause();
        }
        interstitialCountDownTimer.cancel();
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // This branch also runs right after onCreate, while the first countdown is still going,
        // and the countdown is then recreated from the last recorded remainder. Example: paused
        // with 1,200 ms left, the new timer runs for 1,200 ms instead of the full 3,000.
        if (interstitialTimerIsInProgress) {
            resumeInterstitialAdTimer(interstitialTimerMilliseconds);
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroyed before the superclass call. adView can still be null here if the posted
        // loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView for the banner unit id kept in resources. Any earlier banner in
     * adContainerView is removed first, so the frame holds only this one. The adaptive size is
     * computed from the container's width before the request is sent.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp, the unit the adaptive banner size takes.
     * Example: a container 1080 px wide at density 2.75 gives (int) (1080 / 2.75) = 392 dp,
     * because the cast drops the fraction.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests an interstitial for the unit id kept in resources. The result only arrives later in
     * the callback, so a caller never sees it right away. A failed load clears interstitialAd,
     * which sends displayInterstitialAd to the StartApp fallback.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The loaded ad is stored first and then given its full-screen callback,
                        // so the callback is in place before displayInterstitialAd can show it.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded Google ad if there is one, otherwise a StartApp ad. It then starts loading
     * the next Google ad at once, so one may be ready for the next call. It is called from the
     * save button and after a cropped background is set.
     */
    public void displayInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            StartAppAd.showAd(this);
        }
        loadInterstitialAd();
    }


    /**
     * Requests a load if no ad is stored yet, then starts a full countdown of
     * INTERSTITIAL_LENGTH_MILLISECONDS.
     */
    private void startInterstitialAdTimer() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS);
    }

    /**
     * Cancelling the old timer first keeps two countdowns from writing
     * interstitialTimerMilliseconds at the same time. The new timer ticks every 50 ms: onTick
     * stores the time left, and onFinish clears the in-progress flag.
     */
    private void createInterstitialAdTimer(long milliseconds) {
        if (interstitialCountDownTimer != null) interstitialCountDownTimer.cancel();
        interstitialCountDownTimer =
                new CountDownTimer(milliseconds, 50) {
                    public void onTick(long millisUntilFinished) {
                        interstitialTimerMilliseconds = millisUntilFinished;
                    }

                    public void onFinish() {
                        interstitialTimerIsInProgress = false;
                    }
                };
    }

    /**
     * Marks the countdown as running and stores its length before starting it. A pause that comes
     * before the first tick still resumes with the full number of milliseconds given.
     */
    private void resumeInterstitialAdTimer(long milliseconds) {
        interstitialTimerIsInProgress = true;
        interstitialTimerMilliseconds = milliseconds;
        createInterstitialAdTimer(milliseconds);
        interstitialCountDownTimer.start();
    }

    /**
     * Calls disableAll on each child of root that is a ClipArt or a TextClipArt, and skips
     * children of other types. Every panel reset in this class goes through here, and so does
     * getBitmap before a capture.
     */
    public void disableAll() {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) root.getChildAt(i)).disableAll();
            } else if (root.getChildAt(i) instanceof TextClipArt) {
                ((TextClipArt) root.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Hides the three bottom panels but leaves openPanel unchanged, so callers set openPanel
     * themselves to keep it consistent with what is visible.
     */
    public void disableDialogs() {
        backgroundDialog.setVisibility(View.GONE);
        textDialog.setVisibility(View.GONE);
        stickersDialog.setVisibility(View.GONE);
    }

    /**
     * Returns the three panel buttons to their off icons. The image tabs inside the backgrounds
     * panel are reset separately by disableBgButtons.
     */
    public void disableButtons() {
        backgrounds.setImageResource(R.drawable.ic_action_background_off);
        logos.setImageResource(R.drawable.ic_action_es_off);
        addText.setImageResource(R.drawable.ic_action_add_text_off);
    }

    /**
     * Hides all six text sub-panels, so that callers can then show the one belonging to the tapped
     * tab.
     */
    public void disableTextDialogs() {
        textTypeDialog.setVisibility(View.GONE);
        textSizeDialog.setVisibility(View.GONE);
        textAlignDialog.setVisibility(View.GONE);
        textBoldItalicDialog.setVisibility(View.GONE);
        textShadowDialog.setVisibility(View.GONE);
        textRotationDialog.setVisibility(View.GONE);
    }

    /**
     * Resets the icons of the two grid tabs; bgColor and bgGallery are not touched here.
     */
    public void disableBgButtons() {
        bgImage.setImageResource(R.drawable.ic_action_background_off);
        bgGradient.setImageResource(R.drawable.ic_action_gradient_off);
    }

    /**
     * The three checks are not chained with else, so one result can match more than one of them if
     * request codes collide. cropTarget is set before startCrop because the crop comes back in a
     * later callback, where handleCropResult reads it. Results that are not RESULT_OK, and gallery
     * results with null data, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                cropTarget = 0;
                startCrop(data.getData());
            }
        }
        if (requestCode == GALLERY_CODE2 && resultCode == RESULT_OK) {
            if (data != null) {
                cropTarget = 1;
                startCrop(data.getData());
            }
        }
    }

    /**
     * Every crop writes to the same cache file, croppedImage.png, replacing the previous one. A
     * square aspect ratio is forced only for background crops (cropTarget 0); ClipArt crops let
     * the user drag the frame freely.
     */
    private void startCrop(Uri source) {
        UCrop.Options options = new UCrop.Options();
        if (cropTarget == 0)
            options.withAspectRatio(1, 1);
        else
            options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(getResources().getColor(R.color.colorWhite));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        options.setActiveControlsWidgetColor(getResources().getColor(R.color.colorAccent));
        options.setToolbarTitle(getResources().getString(R.string.cropTitle));
        // The output is written to the app's cache directory, which needs no storage permission.
        // UCrop runs as its own activity, and its result returns through onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(source, Uri.fromFile(new File(getCacheDir(), "croppedImage.png")))
                .withOptions(options)
                .start(EditActivity.this);
    }

    /**
     * Only RESULT_OK results are forwarded, so a cancelled or failed fragment crop leaves the
     * canvas as it is.
     */
    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        if (result.mResultCode == RESULT_OK) {
            handleCropResult(result.mResultData);
        }
    }

    /**
     * Routes a finished crop by cropTarget. A null output Uri shows an error toast and changes
     * nothing on the canvas.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            if (cropTarget == 0) {
                setBackgroundImage(resultUri);
            } else {
                // The crop is passed to ClipArt by Uri, with a null bitmap and the int 2, whereas
                // grid logos pass a decoded bitmap, a null Uri and 1.
                final ClipArt clipArt = new ClipArt(EditActivity.this, null, resultUri, 2);
                root.addView(clipArt);
                // Post-increment: the first added item gets id 1000 and count becomes 1001. Ids
                // stay distinct among the items added during this activity's life, whether they
                // are logos, crops or texts.
                clipArt.setId(count++);
                // Tapping the new clip art resets the editor like a tap on the canvas: the panels
                // close, the toolbar resets, and disableAll runs over every child of root, this
                // one included.
                clipArt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAll();
                        disableDialogs();
                        disableButtons();
                        openPanel = 0;
                    }
                });
            }
        } else {
            Toasty.error(getBaseContext(), "Cannot retrieve cropped image", Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * Decodes the full cropped image on the UI thread and shows it as the background bitmap. A
     * colour chosen earlier stays set as the view's background behind it. An IOException leaves
     * the background unchanged and skips the ad.
     */
    private void setBackgroundImage(Uri resultUri) {
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            image_background.setImageBitmap(bitmap);
            image_background.setColorFilter(null);
            // A successful background change also triggers an interstitial, through the same
            // fallback logic as saving.
            displayInterstitialAd();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key is always consumed. With openPanel at 0 it asks to exit; otherwise it only
     * closes the open panel. Because the text panel leaves openPanel at 0, pressing back while
     * only that panel is visible goes straight to the exit dialog. Other keys return false without
     * calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (openPanel == 0)
                closeWindow();
            else {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
            return true;
        }
        return false;
    }

    /**
     * Asks before finishing. Yes finishes the activity. No has an empty handler, and the dialog
     * dismisses itself, leaving the editor unchanged.
     */
    private void closeWindow() {
        new AlertDialog.Builder(EditActivity.this)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    /**
     * Adds a new text item with the given string to root and makes it the target of the text
     * toolbar at once, the same way a later tap on it does. The item is also given the activity,
     * the text panel and the add-text button.
     */
    public void createText(String text) {
        final TextClipArt tca = new TextClipArt(EditActivity.this, EditActivity.this, text, textDialog, addText);
        root.addView(tca);
        tca.setId(count++);
        // Tapping a text selects it for editing. It closes the other panels, marks the add-text
        // button as on, opens the text panel on the font tab, and rebinds the toolbar and the font
        // strip to this tca. openPanel is set to 0 because the text panel is not one of
        // the two panels it tracks.
        tca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableAll();
                disableButtons();
                addText.setImageResource(R.drawable.ic_action_add_text_on);
                disableDialogs();

                textDialog.setVisibility(View.VISIBLE);
                disableTextDialogs();
                textTypeDialog.setVisibility(View.VISIBLE);
                loadTextData(tca);
                mAdapter = new RecyclerViewAdapter(EditActivity.this, alFont, tca);
                fontsRecyclerView.setAdapter(mAdapter);
            }
        });

        // The font strip is bound to the new item right away, so a font tap made before any
        // selection tap already edits this text.
        mAdapter = new RecyclerViewAdapter(EditActivity.this, alFont, tca);
        fontsRecyclerView.setAdapter(mAdapter);

        // Same panel sequence as the tap listener: close the other panels, show the text panel on
        // its font tab, then rebind the remaining toolbar listeners to this item through
        // loadTextData.
        disableDialogs();
        textDialog.setVisibility(View.VISIBLE);
        disableTextDialogs();
        textTypeDialog.setVisibility(View.VISIBLE);
        loadTextData(tca);
    }

    /**
     * Font preview list bound to one TextClipArt. Each row shows its preview text in one of the
     * fonts, and tapping the row applies that font to the bound text. A new adapter is built for
     * each selection, so an adapter never switches targets.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private String[] alFont;
        private TextClipArt tca;
        private Context mContext;

        public RecyclerViewAdapter(Context mContext, String[] alFont, TextClipArt tca) {
            this.alFont = alFont;
            this.tca = tca;
            this.mContext = mContext;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            // The typeface is loaded from assets each time a row is bound, and the row's click
            // listener captures this same instance, so a tap applies exactly the font shown in the
            // preview.
            final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + alFont[i]);
            holder.textFont.setTypeface(typeface);
            holder.textFont.setTag(i);

            holder.fontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the asset typeface as it is, so a bold or italic style applied earlier
                    // with the style buttons is replaced by the font's own style.
                    tca.text.setTypeface(typeface);

                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per entry of alFont.
            return alFont.length;
        }

        /**
         * Holds the row container that receives taps and the preview text drawn in the row's font.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout fontLayout;
            public TextView textFont;

            public ViewHolder(View view) {
                super(view);
                fontLayout = view.findViewById(R.id.fontLayout);
                textFont = view.findViewById(R.id.textFont);
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened, because decodeStream is given a null stream.
     * Callers then pass null to setImageBitmap, which leaves the ImageView empty, or to ClipArt.
     * The stream is closed once decoded.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        AssetManager assetManager = getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Rebinds the text toolbar to tca. It finds the sub-panel controls, marks the alignment icon
     * that matches tca's current gravity, and replaces the listeners on the toolbar tabs, seek
     * bars and buttons. setOnClickListener and setOnSeekBarChangeListener keep only the latest
     * listener, so each call moves every control over to the new item instead of stacking
     * handlers.
     */
    private void loadTextData(final TextClipArt tca) {
        final ImageView align_tl = findViewById(R.id.align_tl);
        final ImageView align_tc = findViewById(R.id.align_tc);
        final ImageView align_tr = findViewById(R.id.align_tr);
        final ImageView align_cl = findViewById(R.id.align_cl);
        final ImageView align_center = findViewById(R.id.align_center);
        final ImageView align_cr = findViewById(R.id.align_cr);
        final ImageView align_bl = findViewById(R.id.align_bl);
        final ImageView align_bc = findViewById(R.id.align_bc);
        final ImageView align_br = findViewById(R.id.align_br);
        final ImageView underline = findViewById(R.id.underline);
        final ImageView bold = findViewById(R.id.bold);
        final ImageView italic = findViewById(R.id.italic);

        final SeekBar sizeSeekBar = findViewById(R.id.textSizeSeekBar);
        final SeekBar shadowSeekBar = findViewById(R.id.shadowSizeSeekBar);
        final SeekBar rotateXSeekBar = findViewById(R.id.textRotateX);
        final SeekBar rotateYSeekBar = findViewById(R.id.textRotateY);
        final ImageView setShadowColor = findViewById(R.id.setShadowColor);

        // The icon reset below compares the whole gravity value with nine exact combinations.
        // Example: TOP is 0x30 and LEFT is 0x03, so only a gravity of 0x33 lights the top-left
        // icon. A gravity that matches none of them, for instance one built with START or END
        // instead of LEFT or RIGHT, leaves every icon as the previously selected item left it.
        int alignment = tca.text.getGravity();

        //Reset Align Buttons
        if (alignment == (Gravity.TOP | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl_on);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        // These are separate if statements, but the nine values are distinct, so at most one
        // matches: 0x33, 0x31, 0x35, 0x13, 0x11, 0x15, 0x53, 0x51 and 0x55.
        if (alignment == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc_on);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.TOP | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr_on);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl_on);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        // Gravity.CENTER equals CENTER_VERTICAL | CENTER_HORIZONTAL, which is 0x11, so this is the
        // middle cell of the grid.
        if (alignment == Gravity.CENTER) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center_on);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr_on);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.BOTTOM | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl_on);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc_on);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (alignment == (Gravity.BOTTOM | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br_on);
        }


        // Size tab. It loads the stored size from tag field 1 into the seek bar. If that value
        // differs from the bar's position, setProgress fires the size listener set below, which
        // rewrites the tag and the text size with the same number. A stored size outside the bar's
        // range is clamped by the SeekBar first, and the clamped value is what reaches the tag.
        textSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                disableTextDialogs();
                textSizeDialog.setVisibility(View.VISIBLE);

                // Field 1 is parsed as an int, so the second field of the tag must be written
                // without a decimal point. The size listener keeps it that way by writing the int
                // progress.
                int valueSize = Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1));
                sizeSeekBar.setProgress(valueSize);
            }
        });

        // The alignment tab only switches sub-panels; the nine alignment buttons get their own
        // listeners further down.
        textAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                textAlignDialog.setVisibility(View.VISIBLE);
            }
        });

        // Bold, italic and underline share this sub-panel; its buttons are bound further down.
        textBoldItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                textBoldItalicDialog.setVisibility(View.VISIBLE);
            }
        });

        // Shadow tab. Field 0 is parsed as a float and truncated to an int for the bar. Example: a
        // tag of 7.0,42 puts the shadow bar at 7.
        textShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                textShadowDialog.setVisibility(View.VISIBLE);

                float shadowVal = Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0));
                shadowSeekBar.setProgress((int) shadowVal);
            }
        });

        // Rotation tab. Both bars are set from the text view's current rotations before the panel
        // appears, truncated to whole degrees; a rotation of 30.6 shows as 30.
        textRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                rotateXSeekBar.setProgress((int) tca.text.getRotationX());
                rotateYSeekBar.setProgress((int) tca.text.getRotationY());
                textRotationDialog.setVisibility(View.VISIBLE);
            }
        });

        // Text colour opens the picker at the current text colour with alpha allowed. There is no
        // sub-panel for colour, so whichever sub-panel is visible stays visible.
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int initialColor = tca.text.getCurrentTextColor();
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, initialColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                        tca.text.setTextColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                dialog.show();
            }
        });

        // Rewrites the tag as shadow,size with the new size and applies it. Example: a tag of
        // 5.0,30 and progress 42 give the tag 5.0,42 and setTextSize(42), which TextView reads in
        // sp. The size is read back from the tag rather than used directly, so the applied size is
        // whatever the tag now holds.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                float shadowVal = Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0));
                tca.text.setTag(shadowVal + "," + progress);
                tca.text.setTextSize(Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Stores the new radius in field 0, written as a float so that 7 becomes 7.0, and keeps
        // field 1 as the int size. The shadow is then reapplied with tca's shadowX and shadowY
        // offsets and the current shadow colour. A progress of 0 gives a radius of 0, which
        // removes the shadow layer.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                int textSize = Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1));
                tca.text.setTag((float) progress + "," + textSize);
                tca.text.setShadowLayer(Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0)), tca.shadowX, tca.shadowY, tca.text.getShadowColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Changes only the shadow colour: the radius is read back from tag field 0 and the offsets
        // from tca, so the shadow's size and position stay as they were. With a radius of 0, the
        // new colour has no visible effect until the shadow bar is raised.
        setShadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int initialColor = tca.text.getShadowColor();
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, initialColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                        tca.text.setShadowLayer(Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0)), tca.shadowX, tca.shadowY, color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                dialog.show();
            }
        });

        // Each alignment button sets one gravity on the text and lights only its own icon. The
        // values are the same ones the checks at the top of this method test, so selecting the
        // text again shows the same icon.
        align_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.TOP | Gravity.LEFT);
                align_tl.setImageResource(R.drawable.ic_align_tl_on);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc_on);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.TOP | Gravity.RIGHT);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr_on);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl_on);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        // Uses the single value Gravity.CENTER, matching the check that lights the centre icon
        // when the item is selected again.
        align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.CENTER);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center_on);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_cr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr_on);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_bl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl_on);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });


        align_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc_on);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_br.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br_on);
            }
        });

        // Toggles only the underline bit and keeps the other paint flags. Example: flags of 1
        // (anti-alias) become 1 | 8 = 9, and a second tap gives 9 & ~8 = 1.
        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((tca.text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
                    tca.text.setPaintFlags(tca.text.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                } else {
                    tca.text.setPaintFlags(tca.text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
        });


        // Toggles bold while keeping italic: NORMAL becomes BOLD, ITALIC becomes BOLD_ITALIC,
        // BOLD_ITALIC becomes ITALIC, and the remaining case, BOLD, becomes NORMAL. The new style
        // is derived from the current typeface, so the chosen font family is kept.
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tca.text.getTypeface().getStyle() == Typeface.NORMAL) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.ITALIC));
                } else if (tca.text.getTypeface().getStyle() == Typeface.ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD_ITALIC));
                } else {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.NORMAL));
                }

            }
        });

        // Mirror of the bold toggle for italic: NORMAL becomes ITALIC, BOLD becomes BOLD_ITALIC,
        // BOLD_ITALIC becomes BOLD, and the remaining case, ITALIC, becomes NORMAL.
        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tca.text.getTypeface().getStyle() == Typeface.NORMAL) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.ITALIC));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD_ITALIC));
                } else {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.NORMAL));
                }

            }
        });

        // Rotation around the horizontal axis, in degrees equal to the bar's progress. The bar's
        // range limits the angles that can be set.
        rotateXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tca.text.setRotationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The same for the vertical axis, through setRotationY.
        rotateYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tca.text.setRotationY(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Returns one comma-separated field of a text tag: position 0 is the shadow radius and
     * position 1 the text size. Example: getTagItem("7.0,42", 1) returns "42". A position past the
     * last field throws ArrayIndexOutOfBoundsException. split drops trailing empty strings, so a
     * tag of "7.0," has only one field.
     */
    public String getTagItem(String text, int position) {

        return text.split(",")[position];
    }

    /**
     * Required by UCropFragmentCallback; this screen shows no progress indicator for fragment
     * crops.
     */
    @Override
    public void loadingProgress(boolean showLoader) {

    }


    /**
     * Grid adapter for asset images, built from paired thumbnail and full-size paths. With choice
     * 1, a tap replaces the background; with any other value, it adds the full image to root as a
     * new ClipArt.
     */
    class GridResources extends BaseAdapter {
        Context context;
        ArrayList<StickerItem> mydata;
        int choice;

        GridResources(Context context, String[] smallImage, String[] largeImage, int choice) {
            this.context = context;
            this.choice = choice;
            mydata = new ArrayList<StickerItem>();

            // Loops over smallImage and reads largeImage at the same index, so largeImage must be
            // at least as long and in the same order. A shorter largeImage throws
            // ArrayIndexOutOfBoundsException here, while the constructor runs.
            for (int i = 0; i < smallImage.length; i++) {
                mydata.add(new StickerItem(smallImage[i], largeImage[i]));
            }
        }

        @Override
        public int getCount() {
            return mydata.size();
        }

        @Override
        public Object getItem(int i) {
            return mydata.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; the grid has no stable ids beyond the order of the
            // list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is not reused. Each call
            // also decodes its thumbnail from assets again on the UI thread.
            View v = getLayoutInflater().inflate(R.layout.item_sticker, viewGroup, false);
            RelativeLayout stickerlayout = v.findViewById(R.id.iconLayout);
            ImageView stickerimage = v.findViewById(R.id.iconImage);
            final StickerItem item = mydata.get(i);
            // A missing thumbnail yields a null bitmap from getBitmapFromAssets, which leaves the
            // cell empty rather than failing.
            stickerimage.setImageBitmap(getBitmapFromAssets(item.smallPath));

            stickerlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Background choice: the full image replaces the background bitmap, and the
                    // panels and toolbar close with openPanel back at 0.
                    if (choice == 1) {
                        image_background.setImageBitmap(getBitmapFromAssets(item.normalPath));
                        disableDialogs();
                        disableButtons();
                        openPanel = 0;
                    } else {
                        // Logo choice: the decoded full image is handed to ClipArt with a null Uri
                        // and 1, and the item takes the next id from count, as cropped images do.
                        final ClipArt clipArt = new ClipArt(EditActivity.this, getBitmapFromAssets(item.normalPath), null, 1);
                        root.addView(clipArt);
                        clipArt.setId(count++);
                        // Tapping an added logo resets the editor like a tap on the canvas,
                        // running disableAll over every child of root.
                        clipArt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                disableAll();
                                disableDialogs();
                                disableButtons();
                                openPanel = 0;
                            }
                        });

                        // Adding a logo also closes the panel, so each tap adds exactly one logo
                        // and returns to the canvas.
                        disableDialogs();
                        disableButtons();
                        openPanel = 0;
                    }
                }
            });
            return v;
        }
    }


}
