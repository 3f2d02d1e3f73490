/*
 * Tests the nickname template screen with no server. Tapping one of eight templates wraps the
 * typed nickname in it, shows the result, copies it to the clipboard and raises a toast; the clear
 * button empties the result.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.testing.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A wing template with the typed nickname in it is shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class GameNicknameActivityTest {

    @Before
    public void freshClicks() {
        // Runs before the test so clicks are handled the same way each time.
        Screen.freshClicks();
    }

    @Test
    public void aChosenTemplateTakesTheTypedNicknameAndIsCopied() {
        GameNicknameActivity screen = Robolectric.setupActivity(GameNicknameActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_nickname);
        assertEquals(8, list.getAdapter().getItemCount());
        TextView shown = screen.findViewById(R.id.tv_final_nickname);

        Screen.row(list, 0).performClick();
        // With no nickname typed, the first template shows a default word inside its wings.
        assertEquals("꧁昵称꧂", shown.getText().toString());

        ((EditText) screen.findViewById(R.id.et_nickname)).setText(" 小翅 ");
        Screen.row(list, 1).performClick();
        assertEquals("༺小翅༻", shown.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets exactly the shown text.
        assertEquals("༺小翅༻", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_clear).performClick();
        assertEquals("", shown.getText().toString());
    }
}
