/*
 * Inflates the item_language layout into itself and fills its icon and name from a Language.
 */
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.entities.Language;

public class LanguageItemView extends RelativeLayout {
    Context mContext;

    public LanguageItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true puts the layout's views under this RelativeLayout, so setLanguage can
        // find them by id on this view.
        inflater.inflate(R.layout.item_language, this, true);
    }

    /**
     * Looks up both views on each call, so it can be called again to rebind the item.
     */
    public void setLanguage(Language language) {
        ImageView iconLanguage = (ImageView) this.findViewById(R.id.iconLanguage);
        TextView textLanguage = (TextView) this.findViewById(R.id.textLanguage);

        iconLanguage.setImageResource(language.getIcon());
        textLanguage.setText(language.getLanguage());
    }
}
