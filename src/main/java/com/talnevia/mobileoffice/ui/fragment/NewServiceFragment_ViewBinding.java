/*
 * Binds the service fragment's views and click handlers to its layout when the binding object is
 * constructed, and undoes that in unbind. The constructor fills the fragment's five view fields by
 * id and attaches a debouncing click listener to each of five action views, forwarding every tap
 * to the fragment's onClick. The action views are kept in fields so that unbind can detach their
 * listeners after it clears the fragment's fields.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.talnevia.mobileoffice.widget.XMarqueeView;

public class NewServiceFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared by the first unbind call. A null value tells unbind that
     * the bindings have already been released.
     */
    private NewServiceFragment target;

    /**
     * Kept only so that unbind can remove the listeners it attached, since the fragment holds no
     * field for these views.
     */
    private View viewTvAddSub;
    private View viewTvSeeMore;
    private View viewTvUserSearch;

    private View viewTvPay;
    private View viewTvOrder;

    /**
     * The superclass constructor runs first, then the view fields are filled, then the click
     * listeners are attached.
     */
    public NewServiceFragment_ViewBinding(final NewServiceFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from the layout or has
        // another type, so a layout change that removes one of these views fails at bind time
        // rather than at first use.
        target.mTvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'mTvWeekNum'", TextView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mTvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'mTvMonthNum'", TextView.class);
        target.mMarquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'mMarquee'", XMarqueeView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        View view;
        // A single local variable is reused for each clickable view, and its value is copied into
        // the matching field before the listener is set.
        view = Utils.findRequiredView(source, R.id.tv_add_sub, "method 'onClick'");
        viewTvAddSub = view;
        // DebouncingOnClickListener forwards a click only if no other click was just handled, so
        // double taps do not start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onClick'");
        viewTvSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_search, "method 'onClick'");
        viewTvUserSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
        viewTvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears the view fields before detaching the listeners, then lets the superclass release its
     * own bindings last.
     */
    @Override
    public void unbind() {
        NewServiceFragment t = this.target;
        // Calling unbind a second time throws, because the target was set to null on the first
        // call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.mTvWeekNum = null;
        t.mLlEmpty = null;
        t.mTvMonthNum = null;
        t.mMarquee = null;
        t.swipe = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        viewTvAddSub.setOnClickListener(null);
        viewTvAddSub = null;
        viewTvSeeMore.setOnClickListener(null);
        viewTvSeeMore = null;

        viewTvUserSearch.setOnClickListener(null);
        viewTvUserSearch = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;

        super.unbind();
    }
}
