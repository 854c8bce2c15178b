/*
 * Robolectric tests for the logos panel and the ClipArt views its cells add to the root layout.
 * addLogo opens the panel, samples a cell's thumbnail and clicks it; selected treats a clip art as
 * selected when its delete control is visible and its image has a frame background, the two things
 * ClipArt.performClick sets and disableAll clears. Touches go through Editor.touch, so
 * ClipArt.Drag receives real down, move and up events.
 */
package com.mo.apps.esplogomaker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The logos panel and the clip arts it adds: select, drag, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipArtTest {
    private EditActivity activity;
    private ViewGroup root;
    private View panel;

    @Before
    public void launch() throws Exception {
        activity = Editor.launch();
        root = activity.findViewById(R.id.root);
        panel = activity.findViewById(R.id.stickersDialog);
    }

    /** Opens the logos panel, taps a cell and returns the colour its thumbnail showed. */
    private int addLogo(int position) {
        Editor.tap(activity, R.id.logos);
        View cell = ((GridView) activity.findViewById(R.id.stickersGridView)).getChildAt(position);
        int colour = Editor.imageColour(cell.findViewById(R.id.iconImage));
        cell.performClick();
        Editor.idle();
        return colour;
    }

    private static boolean selected(View clip) {
        return clip.findViewById(R.id.clipDelete).getVisibility() == View.VISIBLE
                && clip.findViewById(R.id.clipImage).getBackground() != null;
    }

    @Test
    public void aLogoCellAddsThatLogoWithTheNextId() {
        int colour = addLogo(1);
        assertEquals(View.GONE, panel.getVisibility());
        ClipArt first = (ClipArt) root.getChildAt(0);
        // Ids count up from 1000, one for each clip art added: 1000 for the first, 1001 for the
        // second.
        assertEquals(1000, first.getId());
        // The clip art's centre matches the thumbnail's centre, so the full-size asset the cell
        // adds shows the same picture as its small one.
        assertEquals(colour, Editor.centre(first));

        addLogo(0);
        assertEquals(1001, root.getChildAt(1).getId());
    }

    @Test
    public void secondTapAndBackKeyCloseTheLogosPanel() {
        Editor.tap(activity, R.id.logos);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Editor.tap(activity, R.id.logos);
        assertEquals(View.GONE, panel.getVisibility());

        Editor.tap(activity, R.id.logos);
        Editor.pressBack(activity);
        // Back closes the open panel and turns the logos icon OFF.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Editor.OFF, Editor.iconColour(activity.findViewById(R.id.logos)));
    }

    @Test
    public void aTapSelectsOnlyTheTappedClipArtAndTheCanvasClearsIt() {
        addLogo(0);
        addLogo(1);
        View first = root.getChildAt(0), second = root.getChildAt(1);
        // A new clip art starts unselected because its constructor ends with disableAll.
        assertFalse(selected(first));

        // tapOn sends a down and an up at one spot with no move, so Drag never starts dragging and
        // calls performClick on the up.
        Editor.tapOn(first);
        assertTrue(selected(first));
        Editor.tapOn(second);
        // Selecting the second clears the first, because the click listener run by
        // super.performClick clears every selection before the frame is drawn.
        assertFalse(selected(first));
        assertTrue(selected(second));

        Editor.tap(activity, R.id.root);
        assertFalse(selected(second));
        // Clearing a selection removes only the frame and the controls; the image keeps its
        // drawable.
        assertNotNull(((ImageView) second.findViewById(R.id.clipImage)).getDrawable());
    }

    @Test
    public void aDragMovesTheClipArtWithoutSelectingIt() {
        addLogo(0);
        View clip = root.getChildAt(0);
        float x = clip.getX(), y = clip.getY();

        // Trace: the down at (60, 60) records the start; the move to (80, 90) is about 36 px away,
        // past the touch slop, so the view moves by (20, 30); the move to (100, 130) adds (20,
        // 40), a total of (40, 70).
        Editor.touch(clip, MotionEvent.ACTION_DOWN, 60, 60);
        Editor.touch(clip, MotionEvent.ACTION_MOVE, 80, 90);
        Editor.touch(clip, MotionEvent.ACTION_MOVE, 100, 130);
        Editor.touch(clip, MotionEvent.ACTION_UP, 100, 130);

        assertEquals(x + 40, clip.getX(), 0.01);
        assertEquals(y + 70, clip.getY(), 0.01);
        // The up comes after a drag, so Drag skips performClick and the clip art stays unselected.
        assertFalse(selected(clip));
    }

    @Test
    public void theDeleteControlRemovesTheClipArt() {
        addLogo(0);
        View clip = root.getChildAt(0);
        Editor.tapOn(clip);
        // The delete control removes the clip art from its parent, so nothing in the activity
        // keeps id 1000.
        clip.findViewById(R.id.clipDelete).performClick();
        assertEquals(0, root.getChildCount());
        assertNull(activity.findViewById(1000));
    }
}
