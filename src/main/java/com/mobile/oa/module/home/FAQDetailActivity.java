/*
 * Shows one question and its answer, both received as intent extras, as plain text in two text
 * views. It makes no request. A missing extra reads as null, and the text view shows it as empty.
 */
package com.mobile.oa.module.home;

import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

public class FAQDetailActivity extends BaseActivity {
    @Bind(R.id.faq_detail_question)
    public TextView tvQuestion;

    @Bind(R.id.faq_detail_answer)
    public TextView tvAnswer;

    private String question, answer;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_consult_faq_detail);

        question = getIntent().getStringExtra("extra_faq_detail_question");
        answer = getIntent().getStringExtra("extra_faq_detail_answer");

        tvQuestion.setText(question);
        tvAnswer.setText(answer);

    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_faq_detail;
    }


}
