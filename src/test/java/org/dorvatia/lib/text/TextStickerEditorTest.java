package org.dorvatia.lib.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.edit.ImageBackgroundAdapter;
import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.manager.FontResManager;
import org.dorvatia.lib.res.FontResItem;
import org.dorvatia.nsticker.core.Sticker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextStickerEditorTest {

    private Activity activity;
    private VepInstaTextView2 editor;
    private final List<Sticker> added = new ArrayList<Sticker>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new VepInstaTextView2(activity);
        activity.setContentView(editor, new FrameLayout.LayoutParams(720, 1280));
        editor.setStickerListener(new StickerListener() {
            public void onStickerAdded(Sticker sticker) {
                added.add(sticker);
            }

            public void onStickerRemoved(Sticker sticker) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof Button && text.equals(((Button) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GridView pictureGrid(View root) {
        if (root instanceof GridView && ((GridView) root).getAdapter() instanceof ImageBackgroundAdapter) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = pictureGrid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(String label) {
        find(editor, Button.class, label).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAppHandsTheShippedFontsToTheEditorAtStart() {
        List<FontResItem> fonts = new FontResManager(activity).getFontList();
        assertEquals("Default", fonts.get(0).getLabel());
        assertEquals("DejaVuSansMono-Oblique", fonts.get(1).getLabel());
        assertEquals(fonts.size(), VepInstaTextView2.getFonts().size());
        assertNotNull(VepInstaTextView2.getFonts().get(1));
    }

    @Test
    public void typedAndStyledTextBecomesASticker() {
        editor.addText();
        ShadowLooper.idleMainLooper();
        VepTextFixedView2 field = find(editor, VepTextFixedView2.class, null);
        field.setText("Hello");
        ShadowLooper.idleMainLooper();

        click("Font");
        ListView fonts = find(editor, ListView.class, null);
        fonts.getAdapter().getView(0, null, fonts).findViewById(org.dorvatia.lib.textview.R.id.font_name2).performClick();
        assertEquals(1, field.getTextBlock().getTypefaceIndex());
        click("Shadow");
        click("\u2198");
        assertEquals(TextDefaults.BOTTOM_RIGHT, field.getTextBlock().getShadowMode());
        click("Stroke");
        click("Dashed");
        assertEquals(StrokeMode.d, field.getTextBlock().getGravity());
        click("Background");
        GridView pictures = pictureGrid(editor);
        pictures.performItemClick(null, 1, 1);
        assertTrue(field.getTextBlock().hasBackground);

        click("Done");
        assertEquals(1, added.size());
        Sticker sticker = added.get(0);
        assertEquals("Hello", ((TextSticker) sticker).getTextItem().getText());
        assertTrue(sticker.getWidth() > 0);
        assertEquals(1, editor.getTextStickerView().canvasView.getStickerCount());
        assertNull(editor.editTextView);
    }

    @Test
    public void emptyTextAddsNoSticker() {
        editor.addText();
        ShadowLooper.idleMainLooper();
        click("Done");
        assertEquals(1, added.size());
        assertNull(added.get(0));
        assertEquals(0, editor.getTextStickerView().canvasView.getStickerCount());
    }
}
