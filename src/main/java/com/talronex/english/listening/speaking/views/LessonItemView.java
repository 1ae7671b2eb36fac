/*
 * Inflates the item_lesson layout and shows one lesson in it: its duration as a timer string, a
 * numbered title, the title translated for the chosen language and a filled or outlined favorite
 * icon.
 */
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.helper.Encryption;
import com.talronex.english.listening.speaking.helper.Utilities;

public class LessonItemView extends RelativeLayout {
    Context mContext;

    public LessonItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.item_lesson, this, true);
    }

    public void setLesson(Lesson lesson, Language language, int number) {

        TextView tvTime = this.findViewById(R.id.tvTime);
        TextView tvLessonTitle = this.findViewById(R.id.tvLessonTitle);
        TextView tvLessonTitleTrans = this.findViewById(R.id.tvLessonTitleTrans);

        Utilities utilities = new Utilities();
        // Duration is multiplied by 1000 before formatting, so the formatter gets milliseconds,
        // e.g. 95 becomes 95000.
        String duration = utilities.milliSecondsToTimer(lesson.getDuration() * 1000);
        tvTime.setText(duration);

        // Numbers below 10 get a leading zero so titles line up: 7 gives "07. ", 12 gives "12. ".
        if (number < 10) {
            tvLessonTitle.setText("0" + number + ". " + Encryption.Companion.decryptDefault(lesson.getTitle()));
        } else {
            tvLessonTitle.setText(number + ". " + Encryption.Companion.decryptDefault(lesson.getTitle()));
        }
        // The title and its translation are stored encrypted and decrypted with decryptDefault
        // before display.
        String translated = Encryption.Companion.decryptDefault(language.getTranslate(lesson));
        tvLessonTitleTrans.setText(translated);

        ImageView imgFav = this.findViewById(R.id.imgFav);

        if (lesson.getFav()) {
            imgFav.setImageResource(R.drawable.ic_action_favorite_white);
        } else {
            imgFav.setImageResource(R.drawable.ic_action_favorite_outline_white);
        }
    }
}
