/*
 * Turns a robot message that carries a list of questions into a typed attachment and into its
 * plain-text forms. The annotated fields take the raw "answer_list", "answer_label" and
 * "operator_hint_desc" values. afterParse then expands the answer list into Question objects.
 * getCopyText builds the text that the notification and session-list methods flatten onto one
 * line. questions stays null until afterParse finds a parseable array, so every reader here checks
 * it for null.
 */
package com.qiyukf.unicorn.msg.robot;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.qiyukf.nim.uikit.session.emoji.EmojiHelper;
import com.qiyukf.nimlib.util.JSONHelper;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachField;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@AttachType(value = 60)
public class QuestionListAttachment extends BaseAttachment implements MessageAttachment {

    /**
     * Raw JSON array text; afterParse reads it, and questions is derived from it.
     */
    @AttachField(value = "answer_list")
    private String answerList;

    @AttachField(value = "answer_label")
    private String label;

    @AttachField(value = "operator_hint_desc")
    private String operatorHintDesc;

    /**
     * Null when answerList did not parse to an array; otherwise holds one Question per array
     * element, in array order.
     */
    private List<Question> questions;

    public static final class Question implements Serializable {
        public long id;
        public String question;
        public String answer;

        static {
            fixHelper.fixfunc(new int[]{789, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists2.class.toString();
            }
        }

        public Question() {
        }
    }

    @Override
    protected final void afterParse() {
        // A missing or unparseable list leaves questions as it was, so getQuestions can return
        // null.
        JSONArray jsonArray = JSONHelper.parseArray(this.answerList);
        if (jsonArray != null) {
            this.questions = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = JSONHelper.getObject(jsonArray, i);
                Question question = new Question();
                question.id = JSONHelper.getLong(jsonObject, "id");
                question.question = JSONHelper.getString(jsonObject, "question");
                question.answer = JSONHelper.getString(jsonObject, "answer");
                this.questions.add(question);
            }
        }
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public boolean countToUnread() {
        return true;
    }

    public final String getOperatorHintDesc() {
        return this.operatorHintDesc;
    }

    public final List<Question> getQuestions() {
        return this.questions;
    }

    @Override
    public String getCopyText(Context context) {
        StringBuilder content = new StringBuilder();
        // With no label and exactly one question, only that question's answer is copied; a label,
        // or zero or several questions, lists the label and each question text instead.
        if (TextUtils.isEmpty(this.label)
                && this.questions != null
                && this.questions.size() == 1) {
            content.append(this.questions.get(0).answer);

        } else {
            if (!TextUtils.isEmpty(this.label)) {
                content.append(this.label);
            }
            if (this.questions != null) {
                for (Question question : this.questions) {
                    // Each question is prefixed, not suffixed, with a line break, so label "Pick"
                    // with questions "A" and "B" gives "Pick\r\nA\r\nB"; with no label the text
                    // starts with a break.
                    content.append("\r\n");
                    content.append(question.question);
                }
            }
        }

        if (!TextUtils.isEmpty(this.operatorHintDesc)) {
            // The hint goes on its own line only when something precedes it, so a hint alone is
            // copied without a leading break.
            if (content.length() > 0) {
                content.append("\r\n");
            }
            content.append(this.operatorHintDesc);
        }
        return EmojiHelper.replaceEmoji(context, "", content.toString()).toString();
    }

    @Override
    public String getNotifyContent(Context context, String senderName) {
        // Each "\n" becomes a space, so the notification shows the copy text on a single line.
        return getCopyText(context).replace("\n", " ");
    }

    @Override
    public String getSessionListContent(Context context) {
        return getCopyText(context).replace("\n", " ");
    }
}
