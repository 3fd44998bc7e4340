/*
 * Header row for one country in the expandable list. The constructor tints the arrow icon once
 * with the theme's color_listtext_1 colour. onBind loads the flag image and sets the country
 * title.
 */
package com.renretia.apps.footballpredictions.country;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;
import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.expandablerecyclerview.viewholders.GroupViewHolder;
import com.renretia.apps.footballpredictions.helpers.Globals;
import com.renretia.apps.footballpredictions.helpers.Logger;

public class CountryViewHolder extends GroupViewHolder {
    private TextView _tvCountryName;
    private ImageView _ivArrow;
    private ImageView _ivFlag;

    public CountryViewHolder(View itemView, Context context) {
        super(itemView);

        try {
            _ivFlag = itemView.findViewById(R.id.ivFlag);
            _tvCountryName = itemView.findViewById(R.id.tvCountryName);
            _ivArrow = itemView.findViewById(R.id.ivArrow);

            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            // With resolveRefs true, a reference to a colour is followed, so typedValue.data holds
            // the final colour int.
            theme.resolveAttribute(R.attr.color_listtext_1, typedValue, true);
            int color = typedValue.data;

            // Wrapped so DrawableCompat.setTint also takes effect on older platform versions.
            Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down));
            DrawableCompat.setTint(drawable, color);

            _ivArrow.setImageDrawable(drawable);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void onBind(CountryParcelable country, boolean isExpanded) {
        try {
            // Example: the key "de" loads the image at FlagUrl + "de.png". Picasso loads it
            // asynchronously into the flag view.
            Picasso.get()
                    .load(Globals.Settings.FlagUrl + country.getKey() + ".png")
                    .into(_ivFlag);

            _tvCountryName.setText(country.getTitle());
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
