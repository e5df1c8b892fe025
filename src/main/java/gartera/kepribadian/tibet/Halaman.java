/*
 * Runs a four-page personality questionnaire and a result page, all stacked as RelativeLayouts, of
 * which only the first is shown at start. Each next button calls applyRotation, which turns the
 * current page away with an Efek animation and hands both pages to a Tampil listener. The six
 * spinners share this activity as their selection listener: onItemSelected stores the five
 * first-question ranks in q1_ans and the chosen day in myDay. Submit joins those values and the
 * typed answers into one HTML text, colors each user-supplied part, and rotates to the result
 * page. Finish opens dialog 1, whose OK button closes the activity.
 */
package gartera.kepribadian.tibet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single selection listener for all six spinners, which onItemSelected tells apart by
 * view id.
 */
public class Halaman extends Activity implements AdapterView.OnItemSelectedListener {
    Button submit, next1, next2, next3, finish;
    Spinner ans1, ans2, ans3, ans4, ans5, days;
    RelativeLayout test1, test2, test3, test4, result;
    EditText t2_ans1, t2_ans2, t2_ans3, t2_ans4, t2_ans5, t3_ans1, t3_ans2,
            t3_ans3, t3_ans4, t3_ans5, t4_ans1;
    TextView advt, advt1;

    /**
     * First-question choices; a stored rank r selects ansSet1[r - 1], so rank 1 gives "Karir" and
     * rank 5 gives "Uang".
     */
    String[] ansSet1 = new String[] { "Karir", "Senang", "Cinta", "Keluarga",
            "Uang" };
    /**
     * Read in order on submit: the i-th phrase is appended right after the i-th second-question
     * answer.
     */
    String[] ansSet2 = new String[] { "Arti kepribadian Anda .",
            "menyiratkan kepribadian pasangan Anda.",
            "menyiratkan kepribadian musuhmu",
            "Ini adalah bagaimana Anda menafsirkan seks.",
            "Arti hidup Anda sendiri." };
    /**
     * Appended the same way after each of the five third-question answers.
     */
    String[] ansSet3 = new String[] {
            "Seseorang yang Anda tidak akan pernah lupa. ",
            " Seseorang yang Anda anggap teman sejati Anda. ",
            " Seseorang yang benar-benar mencintai. ",
            " Jiwa kembar Anda. ",
            " Seseorang yang Anda akan ingat untuk sisa hidup Anda." };

    /**
     * Rotates the from page from start to end degrees about its own center, then lets Tampil
     * handle the from and to pages; every caller passes 0 to 90.
     */
    private void applyRotation(float start, float end, RelativeLayout from,
            RelativeLayout to) {
        // Find the center of the view
        final float centerX = from.getWidth() / 2.0f;
        // The center comes from the outgoing page's current size, so that page must already be
        // laid out; a width of 200 gives a pivot at x = 100.
        final float centerY = from.getHeight() / 2.0f;

        // Create a 3D rotation around the view's center
        final Efek rotation = new Efek(start, end, centerX, centerY);
        rotation.setDuration(500);
        // Keeps the page at the end angle once the animation stops; at 90 degrees it is seen
        // edge-on, so it does not snap back into view.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // Tampil receives the flag and both pages as the AnimationListener for this rotation.
        rotation.setAnimationListener(new Tampil(this.isFirstImage, from, to));
        from.startAnimation(rotation);

    }

    /**
     * Ranks chosen in the five first-question spinners, in spinner order; submit reads each value
     * minus one as an index into ansSet1.
     */
    int[] q1_ans;
    /**
     * Stays null until onCreate assigns it after the listeners are set; submit reads it only on a
     * click, by which time it is set.
     */
    TextView final_ans = null;
    boolean isFirstImage = true;
    List ans_lst, day_lst;
    ArrayAdapter ans_adpt, days_adpt;
    /**
     * myDay holds the text of the day spinner's current item and is empty until that spinner
     * reports a selection.
     */
    String myDay = "", myFavNum = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_frame);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every rank starts at 0 and is overwritten only through onItemSelected.
        q1_ans = new int[5];
        q1_ans[0] = 0;
        q1_ans[1] = 0;
        q1_ans[2] = 0;
        q1_ans[3] = 0;
        q1_ans[4] = 0;

        test1 = (RelativeLayout) findViewById(R.id.test_id1);
        test2 = (RelativeLayout) findViewById(R.id.test_id2);
        test3 = (RelativeLayout) findViewById(R.id.test_id3);
        test4 = (RelativeLayout) findViewById(R.id.test_id4);
        result = (RelativeLayout) findViewById(R.id.answer);

        // Only test1 starts visible; each later page is reached through applyRotation.
        test2.setVisibility(View.GONE);
        test3.setVisibility(View.GONE);
        test4.setVisibility(View.GONE);
        result.setVisibility(View.GONE);

        next1 = (Button) findViewById(R.id.nxt1_btn);
        // Each next button rotates the current page out toward the following one: test1 to test2,
        // test2 to test3, test3 to test4.
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRotation(0, 90, test1, test2);
            }
        });

        next2 = (Button) findViewById(R.id.nxt2_btn);
        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRotation(0, 90, test2, test3);
            }
        });

        next3 = (Button) findViewById(R.id.nxt3_btn);
        next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRotation(0, 90, test3, test4);
            }
        });

        submit = (Button) findViewById(R.id.submit_btn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One start and end pair per highlighted part: rows 0 to 4 for the second
                // question, 5 to 9 for the third, 10 for the favorite number, 11 for the day.
                int[][] spanRanges = new int[12][2];

                String str = "1<sup>st</sup> pertanyaan. Prioritas dalam hidup Anda: <br><br>1: "
                        + ansSet1[q1_ans[0] - 1]
                        + "<br>2: "
                        + ansSet1[q1_ans[1] - 1]
                        + "<br>3: "
                        + ansSet1[q1_ans[2] - 1]
                        + "<br>4: "
                        + ansSet1[q1_ans[3] - 1]
                        + "<br>5: "
                        + ansSet1[q1_ans[4] - 1]
                        + "<br><br>2<sup>nd</sup> pertanyaan: <br><br>+ ";

                // Offsets are measured on the rendered text, not the raw HTML, because tags such
                // as <sup> and <br> shrink or disappear when rendered; these offsets are what
                // setSpan needs on the displayed text.
                spanRanges[0][0] = Html.fromHtml(str).length();
                // Escaping the typed text keeps characters such as < or & from being read as
                // markup, so the rendered answer has the same length the user typed and the range
                // fits it exactly.
                str += TextUtils.htmlEncode(t2_ans1.getText().toString());
                spanRanges[0][1] = Html.fromHtml(str).length();
                str += " " + ansSet2[0] + "<br>+ ";
                spanRanges[1][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t2_ans2.getText().toString());
                spanRanges[1][1] = Html.fromHtml(str).length();
                str += " " + ansSet2[1] + "<br>+ ";
                spanRanges[2][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t2_ans3.getText().toString());
                spanRanges[2][1] = Html.fromHtml(str).length();
                str += " " + ansSet2[2] + "<br>+ ";
                spanRanges[3][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t2_ans4.getText().toString());
                spanRanges[3][1] = Html.fromHtml(str).length();
                str += " " + ansSet2[3] + "<br>+ ";
                spanRanges[4][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t2_ans5.getText().toString());
                spanRanges[4][1] = Html.fromHtml(str).length();
                str += " " + ansSet2[4]
                        + "<br><br> 3<sup>rd</sup> pertanyaan: <br><br>+ ";
                spanRanges[5][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t3_ans1.getText().toString());
                spanRanges[5][1] = Html.fromHtml(str).length();
                str += " " + ansSet3[0] + "<br>+ ";
                spanRanges[6][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t3_ans2.getText().toString());
                spanRanges[6][1] = Html.fromHtml(str).length();
                str += " " + ansSet3[1] + "<br>+ ";
                spanRanges[7][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t3_ans3.getText().toString());
                spanRanges[7][1] = Html.fromHtml(str).length();
                str += " " + ansSet3[2] + "<br>+ ";
                spanRanges[8][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t3_ans4.getText().toString());
                spanRanges[8][1] = Html.fromHtml(str).length();
                str += " " + ansSet3[3] + "<br>+ ";
                spanRanges[9][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t3_ans5.getText().toString());
                spanRanges[9][1] = Html.fromHtml(str).length();
                str += " " + ansSet3[4] + "<br><br>+ ";

                str += "Jika Anda meberikan bantuan (dalam cara yang kecil) kepada jumlah orang sesuai dengan nomor favorit Anda yaitu :  ";
                // Range 10 covers the typed favorite number only, not the sentences around it.
                spanRanges[10][0] = Html.fromHtml(str).length();
                str += TextUtils.htmlEncode(t4_ans1.getText().toString());
                spanRanges[10][1] = Html.fromHtml(str).length();
                str += " keinginan spiritual Anda akan menjadi kenyataan pada hari anda memberi bantuan dan terwujudnya keinginan anda yaitu dihari ";
                // Range 11 covers myDay, the spinner text stored by onItemSelected.
                spanRanges[11][0] = Html.fromHtml(str).length();
                str += myDay;
                spanRanges[11][1] = Html.fromHtml(str).length();
                str += ".";

                // Asking for a SPANNABLE buffer is what makes the cast to Spannable on the next
                // line valid.
                final_ans.setText(Html.fromHtml(str),
                        TextView.BufferType.SPANNABLE);
                Spannable wordToSpan = (Spannable) final_ans.getText();

                for (int i = 0; i < 12; i++) {
                    // An empty answer gives equal start and end, so no zero-length span is added
                    // for it.
                    if (spanRanges[i][0] != spanRanges[i][1])
                        wordToSpan.setSpan(
                                new ForegroundColorSpan(Color
                                        .parseColor("#ff8c00")),
                                spanRanges[i][0], spanRanges[i][1],
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                final_ans.setText(wordToSpan);

                // The result page is shown only after its text is fully built and colored.
                applyRotation(0, 90, test4, result);

            }
        });

        finish = (Button) findViewById(R.id.finish_btn);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog id 1 is created by onCreateDialog; dismissDialog in its OK handler uses
                // the same id.
                showDialog(1);
            }
        });

        final_ans = (TextView) findViewById(R.id.ans_txt);

        ans1 = (Spinner) findViewById(R.id.t1_ans1_wgd);
        // ans_lst and ans_adpt are shared fields rebuilt for each spinner; each spinner keeps its
        // own adapter, so the fields only hold the last one assigned.
        ans_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest1_answers));
        ans_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, ans_lst);
        ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ans1.setAdapter(ans_adpt);
        // Starts on the first item of the quest1_answers array.
        ans1.setSelection(0);
        ans1.setOnItemSelectedListener(this);
        // On any touch, the adapter is replaced with one built from quest1_answers_post, so the
        // dropdown lists that array instead of the initial one.
        ans1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ans_lst = Arrays.asList(getResources().getStringArray(
                        R.array.quest1_answers_post));
                ans_adpt = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item, ans_lst);
                ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ans1.setAdapter(ans_adpt);
                // Returning false leaves the touch unconsumed, so the spinner still handles it and
                // opens its dropdown.
                return false;
            }
        });

        // Same setup as ans1, for the second rank.
        ans2 = (Spinner) findViewById(R.id.t1_ans2_wgd);
        ans_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest1_answers));
        ans_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, ans_lst);
        ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ans2.setAdapter(ans_adpt);
        ans2.setSelection(0);
        ans2.setOnItemSelectedListener(this);
        ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ans_lst = Arrays.asList(getResources().getStringArray(
                        R.array.quest1_answers_post));
                ans_adpt = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item, ans_lst);
                ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ans2.setAdapter(ans_adpt);
                return false;
            }
        });

        // Same setup as ans1, for the third rank.
        ans3 = (Spinner) findViewById(R.id.t1_ans3_wgd);
        ans_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest1_answers));
        ans_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, ans_lst);
        ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ans3.setAdapter(ans_adpt);
        ans3.setSelection(0);
        ans3.setOnItemSelectedListener(this);
        ans3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ans_lst = Arrays.asList(getResources().getStringArray(
                        R.array.quest1_answers_post));
                ans_adpt = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item, ans_lst);
                ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ans3.setAdapter(ans_adpt);
                return false;
            }
        });

        // Same setup as ans1, for the fourth rank.
        ans4 = (Spinner) findViewById(R.id.t1_ans4_wgd);
        ans_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest1_answers));
        ans_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, ans_lst);
        ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ans4.setAdapter(ans_adpt);
        ans4.setSelection(0);
        ans4.setOnItemSelectedListener(this);
        ans4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ans_lst = Arrays.asList(getResources().getStringArray(
                        R.array.quest1_answers_post));
                ans_adpt = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item, ans_lst);
                ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ans4.setAdapter(ans_adpt);
                return false;
            }
        });

        // Same setup as ans1, for the fifth rank.
        ans5 = (Spinner) findViewById(R.id.t1_ans5_wgd);
        ans_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest1_answers));
        ans_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, ans_lst);
        ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ans5.setAdapter(ans_adpt);
        ans5.setSelection(0);
        ans5.setOnItemSelectedListener(this);
        ans5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ans_lst = Arrays.asList(getResources().getStringArray(
                        R.array.quest1_answers_post));
                ans_adpt = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item, ans_lst);
                ans_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ans5.setAdapter(ans_adpt);
                return false;
            }
        });

        t2_ans1 = (EditText) findViewById(R.id.t2_ans1_txt);
        t2_ans2 = (EditText) findViewById(R.id.t2_ans2_txt);
        t2_ans3 = (EditText) findViewById(R.id.t2_ans3_txt);
        t2_ans4 = (EditText) findViewById(R.id.t2_ans4_txt);
        t2_ans5 = (EditText) findViewById(R.id.t2_ans5_txt);

        t3_ans1 = (EditText) findViewById(R.id.t3_ans1_txt);
        t3_ans2 = (EditText) findViewById(R.id.t3_ans2_txt);
        t3_ans3 = (EditText) findViewById(R.id.t3_ans3_txt);
        t3_ans4 = (EditText) findViewById(R.id.t3_ans4_txt);
        t3_ans5 = (EditText) findViewById(R.id.t3_ans5_txt);

        t4_ans1 = (EditText) findViewById(R.id.t4_ans1_txt);
        // The day spinner keeps the quest4b_answers adapter throughout, since no touch listener
        // swaps it.
        days = (Spinner) findViewById(R.id.t4_ans2_wgd);
        day_lst = Arrays.asList(getResources().getStringArray(
                R.array.quest4b_answers));
        days_adpt = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, day_lst);
        days_adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        days.setAdapter(days_adpt);
        days.setSelection(0);
        days.setOnItemSelectedListener(this);

    }

    /**
     * Ignores id and always builds the same result dialog, with the R.string.res text as its
     * message.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Result")
                .setMessage(getApplicationContext().getString(R.string.res))
                .setIcon(R.drawable.cast_ic_notification_1)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses dialog 1, then finishes the activity, which ends the
                        // questionnaire.
                        dismissDialog(1);
                        finish();
                    }

                });
        return builder.create();

    }

    /**
     * Routes a selection by the spinner's view id: the five rank spinners write q1_ans[0] to
     * q1_ans[4], and the day spinner writes myDay.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // Prints the reporting spinner's id to standard output.
        System.out.println("item  " + parent.getId() + "");
        try {

            switch (parent.getId()) {
            case R.id.t1_ans1_wgd:
                // The entry is set to 1 before parsing; if the item text is not a number, parseInt
                // throws, the empty catch swallows it, and the entry stays 1.
                q1_ans[0] = 1;
                q1_ans[0] = Integer.parseInt(parent.getItemAtPosition(position)
                        .toString());
                break;
            case R.id.t1_ans2_wgd:
                q1_ans[1] = 1;
                q1_ans[1] = Integer.parseInt(parent.getItemAtPosition(position)
                        .toString());
                break;
            case R.id.t1_ans3_wgd:
                q1_ans[2] = 1;
                q1_ans[2] = Integer.parseInt(parent.getItemAtPosition(position)
                        .toString());
                break;
            case R.id.t1_ans4_wgd:
                q1_ans[3] = 1;
                q1_ans[3] = Integer.parseInt(parent.getItemAtPosition(position)
                        .toString());
                break;
            case R.id.t1_ans5_wgd:
                q1_ans[4] = 1;
                q1_ans[4] = Integer.parseInt(parent.getItemAtPosition(position)
                        .toString());
                break;
            // Stores the day as text, to be appended to the result unchanged.
            case R.id.t4_ans2_wgd:
                myDay = parent.getItemAtPosition(position).toString();
                break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Leaves all stored answers unchanged when a spinner has no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void postDelayed(Runnable runnable, long delay) {
    }

}
