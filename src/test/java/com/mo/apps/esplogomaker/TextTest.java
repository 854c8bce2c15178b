/*
 * These tests drive the text tools of the editor under Robolectric, and each one starts from a
 * freshly launched EditActivity set up in launch(). Texts are made through the new-text dialog
 * with createText and type. Tests then open toolbar panels by tapping icons and moving seek bars,
 * and assert on the TextClipArt views that the root layout holds. Several tests check the text
 * view's tag, which carries the shadow radius and the size as "shadow,size". Icon highlight is
 * read with Editor.iconColour and compared with Editor.ON or Editor.OFF.
 */
package com.mo.apps.esplogomaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Texts: the new-text dialog, selection, the font strip, the text toolbar, edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    /**
     * Set again before every test, so no test sees texts or panel state left by another.
     */
    private EditActivity activity;
    /**
     * Canvas layout that receives the texts; createText relies on the newest text being its last
     * child.
     */
    private ViewGroup root;
    /**
     * Text toolbar panel: visible while a text is being added or is selected, and gone once that
     * text is deleted.
     */
    private View textDialog;

    @Before
    public void launch() throws Exception {
        activity = Editor.launch();
        root = activity.findViewById(R.id.root);
        textDialog = activity.findViewById(R.id.textDialog);
    }

    /** Types the input into the open text dialog and taps its OK icon. */
    private static Dialog type(String input) {
        // Assumes a tap on addText or clipEdit has just opened the text dialog, since the latest
        // dialog is the one acted on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(input);
        dialog.findViewById(R.id.saveEdit).performClick();
        // Callers assert right after type returns, on a dismissed dialog, a toast or the root's
        // children, so the idling is done here and not in each test.
        Editor.idle();
        return dialog;
    }

    private TextClipArt createText(String input) {
        Editor.tap(activity, R.id.addText);
        type(input);
        // A blank input adds no child, so on an empty root this yields null, because
        // ViewGroup.getChildAt returns null out of range; otherwise it yields an older text.
        return (TextClipArt) root.getChildAt(root.getChildCount() - 1);
    }

    private SeekBar seekBar(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aNewTextIsTrimmedAddedAndOpensTheFontTab() {
        Editor.tap(activity, R.id.addText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Create Text", ((TextView) dialog.findViewById(R.id.titleEdit)).getText().toString());
        // The addText icon is already ON while the dialog is still open, before any text exists.
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.addText)));

        // The surrounding spaces must be trimmed, so "  Logo " is stored as "Logo".
        type("  Logo ");
        assertFalse(dialog.isShowing());
        TextClipArt text = (TextClipArt) root.getChildAt(0);
        assertEquals("Logo", text.text.getText().toString());
        // The first text made gets id 1000.
        assertEquals(1000, text.getId());
        assertEquals(View.VISIBLE, textDialog.getVisibility());
        // After a new text is added, the font tab is the panel shown and the size panel stays
        // gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textTypeDialog).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textSizeDialog).getVisibility());
    }

    @Test
    public void blankTextIsRefusedAndCancelTurnsTheIconOff() {
        Editor.tap(activity, R.id.addText);
        // Three spaces trim to nothing, so the dialog must stay open with a toast and add no
        // child.
        Dialog dialog = type("   ");
        assertTrue(dialog.isShowing());
        assertEquals("New text can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, root.getChildCount());

        dialog.findViewById(R.id.cancelEdit).performClick();
        Editor.idle();
        assertFalse(dialog.isShowing());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.addText)));
    }

    @Test
    public void everyFontPreviewsInItsOwnFaceAndATapAppliesIt() {
        TextClipArt text = createText("Logo");
        RecyclerView strip = activity.findViewById(R.id.fontsRecyclerView);
        RecyclerView.Adapter adapter = strip.getAdapter();
        // Expects 145 fonts, and each position is bound into a fresh holder.
        assertEquals(145, adapter.getItemCount());
        Typeface previous = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, 0);
            adapter.bindViewHolder(holder, i);
            TextView sample = holder.itemView.findViewById(R.id.textFont);
            assertNotNull(sample.getTypeface());
            // This only compares neighbours, so it proves each face differs from the one before
            // it, not that all 145 are distinct.
            assertNotSame(previous, sample.getTypeface());
            previous = sample.getTypeface();
        }

        // getChildAt(2) is the third laid-out row, so the check compares that row's own preview
        // face with the text's face rather than assuming an adapter position.
        View row = strip.getChildAt(2);
        row.performClick();
        assertSame(((TextView) row.findViewById(R.id.textFont)).getTypeface(), text.text.getTypeface());
    }

    @Test
    public void sizeAndShadowKeepTheTagAsShadowCommaSize() {
        TextClipArt text = createText("Logo");
        Editor.tap(activity, R.id.size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textSizeDialog).getVisibility());
        // A new text starts at size 30 with no shadow, so its tag begins as "0.0,30", which the
        // toolbar test also checks.
        assertEquals(30, seekBar(R.id.textSizeSeekBar).getProgress());

        seekBar(R.id.textSizeSeekBar).setProgress(40);
        assertEquals("0.0,40", text.text.getTag());
        // Progress 40 becomes 40 times scaledDensity pixels, so the bar value is treated as sp.
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, text.text.getTextSize(), 0.01);

        Editor.tap(activity, R.id.shadow);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textShadowDialog).getVisibility());
        seekBar(R.id.shadowSizeSeekBar).setProgress(9);
        // The shadow part is written as a float (9.0) while the size keeps its integer 40.
        assertEquals("9.0,40", text.text.getTag());
        assertEquals(9, text.text.getShadowRadius(), 0.01);
        // Shadow dx comes from the text's shadowX field, not from the bar.
        assertEquals(text.shadowX, text.text.getShadowDx(), 0.01);

        // Changing the size after the shadow must keep radius 9 in the tag, and reopening the
        // shadow panel must show the bar still at 9.
        Editor.tap(activity, R.id.size);
        seekBar(R.id.textSizeSeekBar).setProgress(20);
        assertEquals("9.0,20", text.text.getTag());
        Editor.tap(activity, R.id.shadow);
        assertEquals(9, seekBar(R.id.shadowSizeSeekBar).getProgress());
    }

    @Test
    public void textAndShadowColoursComeFromThePicker() {
        TextClipArt text = createText("Logo");
        Editor.tap(activity, R.id.color);
        // The picker must offer alpha, since its checkered alpha view is expected to be visible.
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(yuku.ambilwarna.R.id.ambilwarna_alphaCheckered).getVisibility());
        // Editor.pickBrightest is expected to give Color.RED in both the text and the shadow
        // picker.
        Editor.pickBrightest();
        assertEquals(Color.RED, text.text.getCurrentTextColor());

        Editor.tap(activity, R.id.shadow);
        seekBar(R.id.shadowSizeSeekBar).setProgress(5);
        Editor.tap(activity, R.id.setShadowColor);
        Editor.pickBrightest();
        assertEquals(Color.RED, text.text.getShadowColor());
        // Picking a shadow colour must not reset the radius of 5 set before it.
        assertEquals(5, text.text.getShadowRadius(), 0.01);
    }

    @Test
    public void eachAlignmentSetsItsGravityAndHighlightsOnlyItsIcon() {
        TextClipArt text = createText("Logo");
        // icons and gravities are parallel arrays: clicking icons[i] must set gravities[i].
        int[] icons = {R.id.align_tl, R.id.align_tc, R.id.align_tr, R.id.align_cl, R.id.align_center,
                R.id.align_cr, R.id.align_bl, R.id.align_bc, R.id.align_br};
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT};
        Editor.tap(activity, R.id.align);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textAlignDialog).getVisibility());
        // After each click exactly one of the nine icons may be ON, and it must be the one
        // clicked.
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            assertEquals(gravities[i], text.text.getGravity());
            for (int j = 0; j < icons.length; j++) {
                assertEquals(i == j ? Editor.ON : Editor.OFF, Editor.iconColour(activity.findViewById(icons[j])));
            }
        }

        // Selecting a text highlights the icon of its own gravity.
        TextClipArt other = createText("Other");
        // The new text starts at Gravity.CENTER, so its icon lights up. Tapping the first text
        // lights align_br, the last gravity the loop set on it, and leaves the second text's
        // gravity untouched.
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.align_center)));
        Editor.tapOn(text);
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.align_br)));
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.align_center)));
        assertEquals(Gravity.CENTER, other.text.getGravity());
    }

    @Test
    public void boldItalicAndUnderlineToggle() {
        TextClipArt text = createText("Logo");
        Editor.tap(activity, R.id.boldItalic);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textBoldItalicDialog).getVisibility());
        // Bold and italic each flip one bit of the style. For example, a bold tap from BOLD_ITALIC
        // leaves ITALIC. The eight taps pass through all four styles and end at NORMAL.
        int[] taps = {R.id.bold, R.id.italic, R.id.bold, R.id.italic, R.id.italic, R.id.bold, R.id.italic, R.id.bold};
        int[] styles = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL,
                Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.BOLD, Typeface.NORMAL};
        for (int i = 0; i < taps.length; i++) {
            activity.findViewById(taps[i]).performClick();
            assertEquals("after tap " + i, styles[i], text.text.getTypeface().getStyle());
        }

        // Underline is a paint flag rather than a typeface style, so it is checked by masking
        // UNDERLINE_TEXT_FLAG.
        activity.findViewById(R.id.underline).performClick();
        assertTrue((text.text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        activity.findViewById(R.id.underline).performClick();
        assertEquals(0, text.text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }

    @Test
    public void rotationBarsTiltTheText() {
        TextClipArt text = createText("Logo");
        Editor.tap(activity, R.id.rotate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textRotationDialog).getVisibility());
        seekBar(R.id.textRotateX).setProgress(30);
        // The Y bar must accept negative progress, since -20 is expected back unchanged as
        // rotationY.
        seekBar(R.id.textRotateY).setProgress(-20);
        assertEquals(30, text.text.getRotationX(), 0.01);
        assertEquals(-20, text.text.getRotationY(), 0.01);
    }

    @Test
    public void theToolbarActsOnTheTextTappedLast() {
        TextClipArt first = createText("One");
        TextClipArt second = createText("Two");
        // The newest text is the second one, so this tap moves the toolbar's target back to the
        // first.
        Editor.tapOn(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.clipEdit).getVisibility());
        assertEquals(View.VISIBLE, textDialog.getVisibility());
        assertEquals(Editor.ON, Editor.iconColour(activity.findViewById(R.id.addText)));

        Editor.tap(activity, R.id.size);
        // Size, font and bold must all land on the first text only. The second keeps the default
        // tag "0.0,30" and Typeface.DEFAULT, and no extra child appears.
        seekBar(R.id.textSizeSeekBar).setProgress(50);
        ((RecyclerView) activity.findViewById(R.id.fontsRecyclerView)).getChildAt(1).performClick();
        activity.findViewById(R.id.bold).performClick();
        assertEquals("0.0,50", first.text.getTag());
        assertEquals(Typeface.BOLD, first.text.getTypeface().getStyle());
        assertEquals("0.0,30", second.text.getTag());
        assertSame(Typeface.DEFAULT, second.text.getTypeface());
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void editRetitlesTheDialogAndDeleteClosesThePanel() {
        TextClipArt text = createText("Logo");
        Editor.tapOn(text);
        // clipEdit reopens the same dialog, retitled and filled with the current text.
        text.findViewById(R.id.clipEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Edit Text", ((TextView) dialog.findViewById(R.id.titleEdit)).getText().toString());
        assertEquals("Logo", ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
        // A blank edit is refused like a blank new text, and the dialog stays open for the next
        // try.
        type(" ");
        assertTrue(dialog.isShowing());
        assertEquals("New text can't be empty", ShadowToast.getTextOfLatestToast());
        type(" Brand ");
        assertFalse(dialog.isShowing());
        assertEquals("Brand", text.text.getText().toString());

        // Deleting the only text empties the root, hides the toolbar panel and turns addText OFF.
        text.findViewById(R.id.clipDelete).performClick();
        assertEquals(0, root.getChildCount());
        assertEquals(View.GONE, textDialog.getVisibility());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.addText)));
    }
}
