/*
 * Subscribes to an Rx stream and hands each item or error to a ResultCallback, while showing a
 * loading dialog or resetting a SwipeRefreshLayout. The context constructor builds a cancelable
 * LoadingHandler, so onStart posts a show message and onCompleted or onError posts a hide. The
 * refresh-layout constructor builds no handler, so only the layout is reset. Errors go to the
 * callback first, then to a main-thread toast chosen by exception type. Token errors also clear
 * the user preferences and restart at the login screen, and cancelling the dialog unsubscribes.
 */
package com.talnevia.mobileoffice.http;

import android.content.Context;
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

public class LoadingSubscriber<T> extends Subscriber<T> implements CancelListener {

    private Context context;
    private LoadingHandler loadingHandler;
    private ResultCallback<T> callback;
    private SwipeRefreshLayout refreshLayout;

    public LoadingSubscriber(ResultCallback<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
        // This instance is the cancel listener, so cancelling the dialog calls onCancel below and
        // unsubscribes.
        loadingHandler = new LoadingHandler(context, this, true);

    }

    /**
     * No handler is built here, so showLoading and hideLoading do nothing and only the layout is
     * touched.
     */
    public LoadingSubscriber(ResultCallback<T> callback, SwipeRefreshLayout refreshLayout) {
        this.callback = callback;
        this.refreshLayout = refreshLayout;
    }

    private void showLoading() {
        if (loadingHandler != null) {
            // Message 1 makes LoadingHandler show its dialog on the handler's own thread, whatever
            // thread onStart runs on.
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void hideLoading() {
        if (loadingHandler != null) {
            // Message 2 dismisses the dialog. Nulling the field makes any later hide call, and any
            // show call, do nothing.
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onCompleted() {
        hideLoading();
        // Unsubscribes only if still subscribed, for example not already cancelled through the
        // dialog.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // Layout calls are posted to the main thread because onCompleted may arrive on whatever
        // thread the stream emits on.
        UiUtils.runOnMain(() -> resetRefresh());
    }

    private void resetRefresh() {
        if (refreshLayout != null && !refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onFailure runs on the calling thread before any toast. With no callback set, neither the
        // toast nor the layout reset happens, and only the dialog is hidden.
        if (callback != null) {
            callback.onFailure(e);
            UiUtils.runOnMain(() -> handleError(e));
        }
        hideLoading();
    }

    private void handleError(Throwable e) {
        // Checks run in order and only the first matching type gets a toast. The two network types
        // share one message.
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
            // 401 also logs out, 404 reuses the network message, 500 reads a message from the
            // body, and any other code shows the exception text.
            if (httpException.code() == 401) {
                UiUtils.showShortToast("Token过期");
                logout();
            } else if (httpException.code() == 404) {
                UiUtils.showShortToast("网络错误，请检查您的网络");
            } else if (httpException.code() == 500) {
                // cut the JSON object out of the raw error body text
                String responseMessage;
                try {
                    // Reads the error body as text. An IOException leaves it null, so the parse
                    // below is skipped.
                    responseMessage = httpException.response().errorBody().string();
                } catch (IOException ex) {
                    responseMessage = null;
                }
                // Takes the text from the first "{" up to and including the last "}", as in
                // ProgressSubscriber.
                if (!TextUtils.isEmpty(responseMessage) && responseMessage.contains("{") && responseMessage.contains("}")) {
                    int indexStart = responseMessage.indexOf("{");
                    int indexEnd = responseMessage.lastIndexOf("}") + 1;

                    String realResponseMessage = responseMessage.substring(indexStart, indexEnd);
                    // No toast appears for a 500 whose body is empty, lacks either brace, or gives
                    // null from fromJson. A parsed bean with an empty message shows the fixed
                    // "网络500" text.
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

        // Needed here because onError ends the stream, so onCompleted and its reset never run
        // after a failure.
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
            // Each item goes to the callback and is logged as JSON, then the spinner stops. A
            // disabled layout stays disabled until onCompleted.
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

    @Override
    public void onCancel() {
        // Called when the user cancels the dialog: it unsubscribes and does not notify the
        // callback.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void logout() {
        // Clears the "user" preferences, then opens the login screen. The flags start it in a new
        // task and clear the old one, so back can't return to earlier screens.
        SpUtils.clearPreferences("user");
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }
}
