/*
 * A settings-style row widget: it inflates a fixed layout with a title, a main content text, a
 * smaller second content line, left and right icons and a divider, then adds it as this
 * FrameLayout's child. The constructors that take an AttributeSet inflate first and read XML
 * attributes second, so initAttrs can rely on the child views already being found. Later setter
 * calls change those child views directly. Several setters also pick a text size from the string's
 * length, which replaces any size set from XML.
 */
package com.zalnebex.aijialibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemGroup extends FrameLayout {
    private LinearLayout itemGroupLayout;
    private TextView contentEdt;
    private TextView contentEdtSmall;
    private TextView titleTv;
    private ImageView jtRightIv;
    private ImageView jtLeftIv;
    /**
     * Background target for both the parentback attribute and setBackColor.
     */
    private LinearLayout llparent;
    /**
     * Package-private. In initAttrs a local boolean of the same name hides it, which is why that
     * method writes this.dividerline.
     */
    View dividerline;

    /**
     * Only inflates the layout; with no attributes applied, every child keeps its layout defaults.
     */
    public ItemGroup(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public ItemGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {

        // Passing a null root drops the inflated root's own layout_* attributes. addView then
        // gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_layout, null);
        itemGroupLayout = view.findViewById(R.id.item_group_layout);
        llparent=view.findViewById(R.id.llparent);
        titleTv = view.findViewById(R.id.title_tv);
        contentEdt = view.findViewById(R.id.content_edt);
        contentEdtSmall = view.findViewById(R.id.content_edtsmall);
        jtRightIv = view.findViewById(R.id.jt_right_iv);
        jtLeftIv = view.findViewById(R.id.jt_left_iv);
        dividerline = view.findViewById(R.id.dividerline);
        addView(view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Default title size is 15sp converted to pixels; for example, a scaledDensity of 2 gives
        // 30px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        int defaultTextColor = context.getResources().getColor(R.color.item_group_title);
        float contentsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        int contentcolor = Color.BLACK;
        int contentHintcolor = context.getResources().getColor(R.color.item_group_edt);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemGroup);
        String title = typedArray.getString(R.styleable.ItemGroup_title);
        // The 15 and 5 fallbacks go straight to getDimension, so they are pixels, not dp. The int
        // casts when padding is applied drop any fraction.
        float paddingLeft = typedArray.getDimension(R.styleable.ItemGroup_paddingLeft, 15);
        float paddingRight = typedArray.getDimension(R.styleable.ItemGroup_paddingRight, 15);
        float paddingTop = typedArray.getDimension(R.styleable.ItemGroup_paddingTop, 5);
        float paddingBottom = typedArray.getDimension(R.styleable.ItemGroup_paddingBottom, 5);
        float titleSize = typedArray.getDimension(R.styleable.ItemGroup_title_size, textSize);
        int titleColor = typedArray.getColor(R.styleable.ItemGroup_title_color, defaultTextColor);
        int parentback = typedArray.getColor(R.styleable.ItemGroup_parentback, context.getResources().getColor(R.color.white));
        String editContent = typedArray.getString(R.styleable.ItemGroup_edt_content);
        float contentTextSize = typedArray.getDimension(R.styleable.ItemGroup_edt_text_size, contentsize);
        int contentTextColor = typedArray.getColor(R.styleable.ItemGroup_edt_text_color, contentcolor);
        String hintContent = typedArray.getString(R.styleable.ItemGroup_edt_hint_content);
        int hintTextColor = typedArray.getColor(R.styleable.ItemGroup_edt_hint_text_color, contentHintcolor);

        boolean isEditable = typedArray.getBoolean(R.styleable.ItemGroup_isEditable, false);
        boolean dividerline = typedArray.getBoolean(R.styleable.ItemGroup_dividerVisible, true);
        boolean jtRightVisible = typedArray.getBoolean(R.styleable.ItemGroup_right_visible, true);
        boolean jtLeftVisible = typedArray.getBoolean(R.styleable.ItemGroup_left_visible, true);
        // Both icons fall back to the same icon_right mipmap when no drawable is given.
        int jtRightIvRes = typedArray.getResourceId(R.styleable.ItemGroup_drawable_right, R.mipmap.icon_right);
        int jtLeftIvRes = typedArray.getResourceId(R.styleable.ItemGroup_drawable_left, R.mipmap.icon_right);

        // Every attribute is read into a local before recycle, so the TypedArray is not touched
        // after this point.
        typedArray.recycle();
            llparent.setBackgroundColor(parentback);
        this.dividerline.setVisibility(dividerline ? View.VISIBLE : View.GONE);
        itemGroupLayout.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        titleTv.setText(title);
        // getDimension already returned pixels, so the unit must be PX. The plain
        // setTextSize(float) treats its value as sp and would scale it a second time.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleTv.setTextColor(titleColor);
        contentEdt.setText(editContent);
        contentEdt.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentEdt.setTextColor(contentTextColor);
        contentEdt.setHint(hintContent);
        contentEdt.setHintTextColor(hintTextColor);
        // Editing is controlled only by focusability in touch mode. Long-click is turned off on
        // the next line either way.
        contentEdt.setFocusableInTouchMode(isEditable);
        contentEdt.setLongClickable(false);
        jtRightIv.setVisibility(jtRightVisible ? View.VISIBLE : View.GONE);
        jtRightIv.setImageResource(jtRightIvRes);
        jtLeftIv.setVisibility(jtLeftVisible ? View.VISIBLE : View.GONE);
        jtLeftIv.setImageResource(jtLeftIvRes);

    }

    /**
     * Leading and trailing whitespace is trimmed, so a value of only spaces comes back empty.
     */
    public String getText() {
        return contentEdt.getText().toString().trim();
    }

    public void setText(String ctext) {
        contentEdt.setText(ctext);
        // ctext must be non-null because length() is called on it. More than 15 characters gives
        // 11sp, otherwise 13sp; a 16-character string gets 11sp, while exactly 15 gets 13sp. This
        // replaces any edt_text_size from XML.
        if (ctext.length() > 15) {
            contentEdt.setTextSize(11);
        } else {
            contentEdt.setTextSize(13);
        }

    }

    public void setHintText(String ctext) {
        contentEdt.setHint(ctext);
        // The size is chosen from the hint's length but applied to contentEdt, so it also affects
        // the content text shown later.
        if (ctext.length() > 15) {
            contentEdt.setTextSize(11);
        } else {
            contentEdt.setTextSize(13);
        }
    }

    public void setHintTextColor(int color){
        contentEdt.setHintTextColor(color);
    }

    /**
     * ctext1 goes to the main line with its colour and length-based size. ctext2 goes to the small
     * line, which is made visible here and not hidden again by any method in this class.
     */
    public void set2LineText(int colort,String ctext1,String ctext2) {
        contentEdt.setText(ctext1);
        contentEdt.setTextColor(colort);
        if (ctext1.length() > 15) {
            contentEdt.setTextSize(11);
        } else {
            contentEdt.setTextSize(13);
        }
        contentEdtSmall.setText(ctext2);
        contentEdtSmall.setVisibility(View.VISIBLE);
    }

    public void setTitle(String ctext) {
        titleTv.setText(ctext);
        // The same 15-character threshold applies to the title, replacing title_size (15sp by
        // default) with 11 or 13sp.
        if (ctext.length() > 15) {
            titleTv.setTextSize(11);
        } else {
            titleTv.setTextSize(13);
        }
    }
    public void setBackColor(int color) {
        llparent.setBackgroundColor(color);
    }
    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setEditable(boolean isEditable) {
        // Only the right icon's visibility changes. contentEdt's focusability, set from isEditable
        // in initAttrs, stays as it was.
        jtRightIv.setVisibility(isEditable?VISIBLE:GONE);
    }
}
