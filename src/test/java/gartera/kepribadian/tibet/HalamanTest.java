/*
 * Robolectric tests that drive the Halaman activity the way a user would: they fill text fields,
 * pick spinner ranks, press the next buttons page by page and submit. Then they check which page
 * layouts are visible and what the result text holds. Each test gets a fresh activity from
 * start(). Every click and rank pick is followed by advancing the main looper, so page changes
 * settle before anything is asserted.
 */
package gartera.kepribadian.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HalamanTest {
    private Halaman activity;

    @Before
    public void start() {
        // Builds the activity through to a resumed, visible state, then lets the work it posts on
        // the main looper at startup settle before the first assertion.
        activity = Robolectric.buildActivity(Halaman.class).setup().visible().get();
        idle();
    }

    private void idle() {
        // Advances the main looper clock by 600 ms and runs everything posted or delayed within
        // that time, so page turns and their end callbacks finish before the caller asserts;
        // anything scheduled later than that would still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void rank(int id, int position) {
        Spinner spinner = (Spinner) activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // A touch-down at (1,1) reaches the spinner before its position is set, so the pick is
        // preceded by a touch as it would be from a user; the looper is then idled so the
        // selection callback, which the spinner posts rather than calls directly, runs.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        idle();
    }

    /** Goes from page 1 to page 4 and submits, and returns the result text. */
    private Spanned submit() {
        // The result is only reached after the next buttons on pages 1 to 3; because each click
        // idles, every page has turned before the following button is pressed.
        click(R.id.nxt1_btn);
        click(R.id.nxt2_btn);
        click(R.id.nxt3_btn);
        click(R.id.submit_btn);
        return (Spanned) ((TextView) activity.findViewById(R.id.ans_txt)).getText();
    }

    @Test
    public void startShowsOnlyTheFirstPage() {
        assertTrue(shows(R.id.test_id1));
        for (int id : new int[] { R.id.test_id2, R.id.test_id3, R.id.test_id4, R.id.answer })
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void nextTurnsToTheNextPage() {
        click(R.id.nxt1_btn);
        assertTrue(shows(R.id.test_id2));
        assertEquals(View.GONE, activity.findViewById(R.id.test_id1).getVisibility());
    }

    @Test
    public void pickedRanksOrderThePrioritiesAndAnUntouchedOneIsRankOne() {
        Spinner first = (Spinner) activity.findViewById(R.id.t1_ans1_wgd);
        assertEquals("Pilih", first.getSelectedItem());
        // Position 0 is the "Pilih" prompt, and the spinner holds 5 items. Answers 1, 2, 4 and 5
        // get positions 4, 2, 1 and 3, while answer 3 stays on the prompt. As the test name says,
        // the untouched one counts as rank one in the expected list.
        rank(R.id.t1_ans1_wgd, 4);
        assertEquals(5, first.getCount());
        rank(R.id.t1_ans2_wgd, 2);
        rank(R.id.t1_ans4_wgd, 1);
        rank(R.id.t1_ans5_wgd, 3);
        String text = submit().toString();
        assertTrue(text, text.contains("1: Uang\n2: Cinta\n3: Karir\n4: Senang\n5: Keluarga\n"));
    }

    @Test
    public void submitHighlightsEachAnswerAndShowsTheResult() {
        // The empty fourth answer must produce no highlight, and "<Budi>" and "Dewi &amp; Eko"
        // must come back character for character, so the result text may not treat them as markup.
        String[] answers = { "Sapi", "Harimau", "Domba", "", "Babi", "Ani", "<Budi>", "Citra",
                "Dewi &amp; Eko", "Eko" };
        int[] fields = { R.id.t2_ans1_txt, R.id.t2_ans2_txt, R.id.t2_ans3_txt, R.id.t2_ans4_txt,
                R.id.t2_ans5_txt, R.id.t3_ans1_txt, R.id.t3_ans2_txt, R.id.t3_ans3_txt,
                R.id.t3_ans4_txt, R.id.t3_ans5_txt };
        for (int i = 0; i < fields.length; i++)
            type(fields[i], answers[i]);
        type(R.id.t4_ans1_txt, "7");
        Spanned text = submit();

        assertTrue(shows(R.id.answer));
        assertEquals(View.GONE, activity.findViewById(R.id.test_id4).getVisibility());
        StringBuilder highlighted = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Every highlight span must carry the same opaque ARGB color; the joined span texts
            // also check the order in which getSpans returns them.
            assertEquals(0xffff8c00, span.getForegroundColor());
            highlighted.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))
                    .append('|');
        }
        assertEquals("Sapi|Harimau|Domba|Babi|Ani|<Budi>|Citra|Dewi &amp; Eko|Eko|7|Senin|",
                highlighted.toString());
    }

    @Test
    public void finishOpensTheResultDialogWhoseOkClosesTheApp() {
        submit();
        click(R.id.finish_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Result", shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.res), shadowOf(dialog).getMessage());
        // The negative button is the dialog's only action checked here, and pressing it must leave
        // the activity finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
