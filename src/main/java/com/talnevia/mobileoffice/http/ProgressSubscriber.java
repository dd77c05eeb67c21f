/*
 * Subscribes to an Rx stream and routes items and errors to a ResultCallback. It uses the same
 * error toasts, logout and SwipeRefreshLayout reset as LoadingSubscriber, but has no loading
 * dialog and no cancel hook. Callback calls happen on the calling thread, while toasts and layout
 * changes are posted to the main thread. Errors reach handleError only when a callback is set.
 */
package com.talnevia.mobileoffice.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rx.Subscriber;

import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.bean.BaseBean;
import com.talnevia.mobileoffice.http.exception.HttpException2;
import com.talnevia.mobileoffice.http.exception.TokenInvalidException;
import com.talnevia.mobileoffice.ui.activity.LoginActivity;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ProgressSubscriber<T> extends Subscriber<T> {

    private ResultCallback<T> callback;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Without a layout, every refresh step below is skipped and only callbacks and toasts remain.
     */
    public ProgressSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public ProgressSubscriber(ResultCallback<T> callback, SwipeRefreshLayout refreshLayout) {
        this.callback = callback;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onStart() {
        // Only calls super, so no loading indicator appears when the request starts.
        super.onStart();
    }

    @Override
    public void onCompleted() {
        // Unsubscribes after completion unless already unsubscribed.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // The layout is touched on the main thread because completion may arrive on a background
        // thread.
        UiUtils.runOnMain(() -> resetRefresh());
    }

    private void resetRefresh() {
        // Re-enables a layout that may have been disabled during the request, then stops its
        // spinner.
        if (refreshLayout != null && !refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            // onFailure runs synchronously. With a null callback, the error is dropped with no
            // toast and no layout reset.
            callback.onFailure(e);
            UiUtils.runOnMain(() -> handleError(e));
        }
    }

    private void handleError(Throwable e) {
        // Checks run in order and only the first matching type gets a toast.
        if (e instanceof SocketTimeoutException) {
            UiUtils.showShortToast("网络错误，请检查您的网络");
        } else if (e instanceof ConnectException) {
            UiUtils.showShortToast("网络错误，请检查您的网络");
        } else if (e instanceof HttpException2) {
            UiUtils.showShortToast("Token丢失");
        } else if (e instanceof TokenInvalidException) {
            UiUtils.showShortToast("账号已在其他设备登录");
            logout();
        } else if (e instanceof NoRouteToHostException) {
            UiUtils.showShortToast("检测存在抓包行为");
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // 401 shows a message and logs out, 404 reuses the network text, 500 reads the body,
            // and other codes show the exception text.
            if (httpException.code() == 401) {
                UiUtils.showShortToast("Token过期");

                logout();
            } else if (httpException.code() == 404) {
                UiUtils.showShortToast("网络错误，请检查您的网络");
            } else if (httpException.code() == 500) {
                // cut the JSON object out of the raw error body text
                String responseMessage;
                try {
                    // An IOException while reading leaves the text null, so no toast is shown for
                    // this 500.
                    responseMessage = httpException.response().errorBody().string();
                } catch (IOException ioException) {
                    responseMessage = null;
                }
                // Both characters must be present. The slice runs from the first "{" up to and
                // including the last "}". For "ab{c}]d" that is indexes 2 to 5, giving "{c}".
                if (!TextUtils.isEmpty(responseMessage) && responseMessage.contains("{") && responseMessage.contains("}")) {
                    int indexStart = responseMessage.indexOf("{");
                    int indexEnd = responseMessage.lastIndexOf("}") + 1;

                    String realResponseMessage = responseMessage.substring(indexStart, indexEnd);
                    // If fromJson returns null no toast appears. A bean with an empty message
                    // shows the fixed "网络500" text.
                    BaseBean bean = JsonUtils.fromJson(realResponseMessage, BaseBean.class);
                    if (bean != null) {
                        UiUtils.showShortToast(TextUtils.isEmpty(bean.getMessage()) ? "网络500" : bean.getMessage());
                    }
                }

            } else {
                UiUtils.showShortToast(e.getMessage());
            }
        } else {
            UiUtils.showShortToast(e.getMessage());
        }

        // Needed because onCompleted does not follow onError, so its reset never runs after a
        // failure.
        if (refreshLayout != null && !refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNext(T response) {
        if (callback != null) {
            // The item is logged as JSON after the callback and the spinner stops. Re-enabling the
            // layout waits for onCompleted.
            callback.onSuccess(response);
            Log.e("retrofit", JsonUtils.toJson(response));
            UiUtils.runOnMain(() -> stopRefreshing());
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void logout() {
        // Clears the "user" preferences, then opens the login screen in a fresh task, discarding
        // the old back stack.
        SpUtils.clearPreferences("user");
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }
}
