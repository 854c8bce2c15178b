/*
 * Robolectric tests that drive the backgrounds panel of a freshly launched EditActivity through
 * Editor's helpers and judge the results by sampling pixels. Each test gets a new activity and
 * caches the panel, the canvas and the grid; tapCell reads a cell's thumbnail colour before
 * clicking it, so the canvas centre can be compared with what that cell showed. Tab and toggle
 * states are read as icon colours, with Editor.ON for active and Editor.OFF for inactive, and
 * panel state is read as visibility.
 */
package com.mo.apps.esplogomaker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/**
 * The backgrounds panel: image and gradient grids, the colour picker and the panel's open and
 * closed state.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    private EditActivity activity;
    private View panel, canvas;
    private GridView grid;

    /**
     * Runs before every test, so each one starts from a new launch with all panels closed and a
     * white canvas.
     */
    @Before
    public void launch() throws Exception {
        activity = Editor.launch();
        panel = activity.findViewById(R.id.backgroundDialog);
        canvas = activity.findViewById(R.id.outputLayout);
        grid = activity.findViewById(R.id.backgroundGridView);
    }

    /** Taps the cell and returns the colour its thumbnail showed. */
    private int tapCell(int position) {
        // getChildAt indexes the children the grid currently holds, so the position must be a cell
        // the open panel has already laid out.
        View cell = grid.getChildAt(position);
        // Sampled before the click so the returned colour belongs to the cell that was tapped and
        // can be compared with the canvas afterwards.
        int colour = Editor.imageColour(cell.findViewById(R.id.iconImage));
        cell.performClick();
        // Lets posted work and layout run so the canvas shows the new background before it is
        // sampled.
        Editor.idle();
        return colour;
    }

    @Test
    public void aCellSetsItsImageAsTheBackgroundAndClosesThePanel() {
        Editor.tap(activity, R.id.backgrounds);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.backgrounds)));
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.bgImage)));

        int colour = tapCell(2);
        // Without this check the test could pass vacuously: the canvas starts white, so a white
        // thumbnail would match the centre even if nothing changed.
        assertNotEquals(Color.WHITE, colour);
        assertEquals(colour, Editor.centre(canvas));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.backgrounds)));
    }

    @Test
    public void gradientAndImageTabsReloadTheGrid() {
        Editor.tap(activity, R.id.backgrounds);
        int bg00 = Editor.imageColour(grid.getChildAt(0).findViewById(R.id.iconImage));

        Editor.tap(activity, R.id.bgGradient);
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.bgGradient)));
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.bgImage)));
        // The gradient tab must reload the grid so that cell 0 shows the middle colour of
        // gradient/g01.webp; a gradient cell then sets the canvas just as an image cell does.
        assertEquals(Editor.middle(activity.getBitmapFromAssets("gradient/g01.webp")), Editor.imageColour(grid.getChildAt(0).findViewById(R.id.iconImage)));
        assertEquals(tapCell(4), Editor.centre(canvas));

        // Tapping cell 4 closed the panel, so it is reopened before the image tab is chosen.
        Editor.tap(activity, R.id.backgrounds);
        Editor.tap(activity, R.id.bgImage);
        int first = Editor.imageColour(grid.getChildAt(0).findViewById(R.id.iconImage));
        // After the image tab reloads the grid, cell 0 shows bg_1.webp, and the test requires this
        // to differ from what cell 0 showed when the panel first opened.
        assertNotEquals(bg00, first);
        assertEquals(Editor.middle(activity.getBitmapFromAssets("backgrounds/bg_1.webp")), first);
    }

    @Test
    public void colourTabPaintsTheCanvasAndReopensOnThatColour() {
        Editor.tap(activity, R.id.backgrounds);
        Editor.tap(activity, R.id.bgColor);
        // The colour tab closes the panel and opens the picker as an AlertDialog, which
        // getLatestAlertDialog returns.
        assertEquals(View.GONE, panel.getVisibility());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_alphaCheckered).getVisibility());

        // On the hue of white, the brightest colour is red.
        Editor.pickBrightest();
        // pickBrightest also presses OK, so the canvas must already show the chosen red.
        assertEquals(Color.RED, Editor.centre(canvas));

        Editor.tap(activity, R.id.backgrounds);
        Editor.tap(activity, R.id.bgColor);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        // The old-colour swatch shows red, not the white of launch, so the picker reopens on the
        // canvas's current colour.
        assertEquals(Color.RED, Editor.centre(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor)));
    }

    @Test
    public void secondTapBackKeyAndCanvasTapCloseThePanel() {
        Editor.tap(activity, R.id.backgrounds);
        Editor.tap(activity, R.id.backgrounds);
        assertEquals(View.GONE, panel.getVisibility());

        Editor.tap(activity, R.id.backgrounds);
        // With a panel open, back only closes it: no exit dialog appears and the activity does not
        // finish, unlike backButtonAndBackKeyAskBeforeExiting, where nothing is open.
        Editor.pressBack(activity);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());

        Editor.tap(activity, R.id.backgrounds);
        // A tap on the canvas root also closes the panel and sets its icon back to OFF.
        Editor.tap(activity, R.id.root);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.backgrounds)));
    }

    @Test
    public void openingTheLogosPanelClosesTheBackgroundsPanel() {
        Editor.tap(activity, R.id.backgrounds);
        // Only one panel stays open at a time: opening logos hides backgrounds and moves the ON
        // colour from one icon to the other.
        Editor.tap(activity, R.id.logos);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stickersDialog).getVisibility());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.backgrounds)));
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.logos)));
    }
}
