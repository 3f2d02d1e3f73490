/*
 * A tab button view that inflates an icon-and-label layout into itself, takes its initial icon and
 * label from MainButton XML attributes, and switches the label color and icon between checked and
 * unchecked forms. setType must be called before setChecked, since the stored type picks which
 * icon pair is applied.
 */
package com.pritania.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.R;

public class MainButton extends LinearLayout {

    private TextView textView;
    private ImageView imageView;
    /**
     * Tab kind read by setChecked: 1, 2, 3 and 5 each map to an icon pair; 0, the default, or any
     * other value leaves the icon untouched and changes only the label color.
     */
    private int type;

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as parent attaches the inflated layout to this LinearLayout, so the
        // findViewById calls below search it.
        View view = inflater.inflate(R.layout.item_main_tab, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainButton);

        imageView = view.findViewById(R.id.imageView);
        imageView.setImageDrawable(array.getDrawable(R.styleable.MainButton_mainButtonIcon));
        textView = view.findViewById(R.id.textView);
        textView.setText(array.getText(R.styleable.MainButton_mainButtonText));
        // The TypedArray is recycled only after both attributes have been read.
        array.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChecked(boolean checked) {
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.primary_yellow));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorMainNormal));
        }
        // Icons are set as the image view's background, separate from the drawable that the
        // constructor sets from XML.
        switch (type) {
            case 1:
                if (checked) {
                    imageView.setBackgroundResource(R.mipmap.icon_pic_checked);
                } else {
                    imageView.setBackgroundResource(R.mipmap.icon_pic);
                }
                break;
            case 2:
                if (checked) {
                    imageView.setBackgroundResource(R.mipmap.icon_luck_draw_checked);
                } else {
                    imageView.setBackgroundResource(R.mipmap.icon_luck_draw);
                }
                break;
            case 3:
                if (checked) {
                    imageView.setBackgroundResource(R.mipmap.icon_welfare_checked);
                } else {
                    imageView.setBackgroundResource(R.mipmap.icon_welfare);
                }
                break;
            case 5:
                if (checked) {
                    imageView.setBackgroundResource(R.mipmap.icon_mine_checked);
                } else {
                    imageView.setBackgroundResource(R.mipmap.icon_mine);
                }
                break;
        }
    }
}
