/*
 * Builds one wheel row in code: a FrameLayout holding a horizontal, centred LinearLayout 45 dp
 * tall with an image followed by text. Each constructor calls initViews, so the child views exist
 * before setText or setImage is used. The image stays hidden until setImage is called, and the
 * text fills the rest of the row on a single line.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevia.mobileoffice.utils.DensityUtils;

/**
 * 滚动条item视图
 */
public class WheelItem extends FrameLayout {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public WheelItem(Context context) {
		super(context);
		initViews();
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性
	 */
	public WheelItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性
	 * @param defStyle
	 *            模板样式
	 */
	public WheelItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * 控件，文本
	 */
	private TextView textView;
    /**
     * 控件，图片
     */
    private ImageView imageView;

	/**
	 * 加载控件
	 */
	private void initViews() {
		LinearLayout contentLayout = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(getContext(), 45));
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 20 px padding on every side, so 40 px of the 45 dp height is padding rather than
        // content.
        contentLayout.setPadding(20,20,20,20);
        contentLayout.setGravity(Gravity.CENTER);
		addView(contentLayout, layoutParams);

        imageView = new ImageView(getContext());
        imageView.setTag(100);
        // Gone rather than invisible, so text-only rows take no space for the image or its 20 px
        // margin.
        imageView.setVisibility(View.GONE);
        LayoutParams imageParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = 20;
        contentLayout.addView(imageView, imageParams);


        textView = new TextView(getContext());
        textView.setTag(101);
        // Long text is cut to one line and ends with an ellipsis instead of wrapping past the
        // fixed height.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        // Dropping font padding keeps the text centred vertically within the small content area.
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        LayoutParams textParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.addView(textView, textParams);


	}

	/**
	 * 设置显示文本
	 * 
	 * @param text
	 *            文本
	 */
	public void setText(CharSequence text) {
		textView.setText(text);
	}

    /**
     * 设置显示图片
     */
    public void setImage(int resid) {
        // Shows the image only once a resource is set; nothing here hides it again.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resid);
    }
}
