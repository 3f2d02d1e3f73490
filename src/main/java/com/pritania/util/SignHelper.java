/*
 * Runs the daily sign-in flow. Sign data is fetched through SignInModel, the sign-in dialog is
 * shown via DialogUtil, and each dialog outcome leads to a follow-up dialog, a status change in
 * SignInManager or the start of a screen. querySignData shows the dialog whenever data arrives,
 * while openSignAtMain shows it only when today is not yet signed. Supplementary sign-ins and the
 * give-up dialog both loop back into querySignData, so the dialog reopens with fresh data.
 * SignListener.onClose tells the caller that the flow has ended, including when the data is null
 * or the fetch fails.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.BaseActivity;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SignInEvent;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;

public class SignHelper {

    /**
     * Shows the dialog even if today is already signed, and passes getTodaySign so the dialog has
     * that state. The listener must not be null: it is invoked on null data, on error and when the
     * dialog closes.
     */
    public static void querySignData(final BaseActivity activity, SignListener listener) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean data) {
                if (data != null) {
                    // getSign, getTodaySign, getSupSign and isSixHasExchange are passed to the
                    // dialog as they are.
                    DialogUtil.showSignInDialog(activity.getSupportFragmentManager(), data.getSign(),
                            data.getTodaySign(), data.getSupSign(), data.isSixHasExchange(), new SignInDialog.OnSignInListener() {
                                @Override
                                public void onSign(int userDays, SignResultBean signResultBean) {
                                    // The stored sign state and the events are updated before any
                                    // follow-up UI, whichever branch follows.
                                    signedToday();
                                    if (userDays >= 20) {
                                        SignInManager.getInstance().setStatusReceive7Days(1);
                                        DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                                    } else if (userDays >= 12) {
                                        // Integral and activity must both be positive for the
                                        // result dialog to show. If either is zero or less, the
                                        // six-day status is set to 1 and the exchange info screen
                                        // starts instead.
                                        if (signResultBean.getGetIntegral() > 0 && signResultBean.getActivity() > 0) {
                                            // With a null callback, closing this result dialog
                                            // leads to no listener call from this code, unlike the
                                            // matching step in openSignAtMain.
                                            DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, null);
                                        } else {
                                            SignInManager.getInstance().setStatusReceive6Days(1);
                                            MoneyExchangeInfoActivity.start(activity);
                                        }
                                    } else {
                                        DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, null);
                                    }
                                }

                                @Override
                                public void onSupSign(int userDays, SignResultBean signResultBean) {
                                    if (userDays >= 20) {
                                        SignInManager.getInstance().setStatusReceive7Days(1);
                                        DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                                    } else if (userDays >= 12) {
                                        if (signResultBean.getGetIntegral() > 0 && signResultBean.getActivity() > 0) {
                                            // When this result dialog's callback fires,
                                            // querySignData runs again, so the sign-in dialog
                                            // reappears with refreshed data and the same listener.
                                            DialogUtil.showSupSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, () ->
                                                    querySignData(activity, listener));
                                        } else {
                                            SignInManager.getInstance().setStatusReceive6Days(1);
                                            MoneyExchangeInfoActivity.start(activity);
                                        }
                                    } else {
                                        DialogUtil.showSupSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, () ->
                                                querySignData(activity, listener));
                                    }
                                }

                                @Override
                                public void onGiveUpSup() {
                                    DialogUtil.showGiveUpSupSignInDialog(activity.getSupportFragmentManager(),
                                            new GiveUpSupSignInDialog.OnGiveUpListener() {
                                                @Override
                                                public void onSupSign() {
                                                    querySignData(activity, listener);
                                                }

                                                @Override
                                                public void onGiveUp() {
                                                    querySignData(activity, listener);
                                                }
                                            });
                                }

                                @Override
                                public void onClose() {
                                    // Closing the sign-in dialog is the usual way the caller
                                    // learns the flow has ended.
                                    listener.onClose();
                                }
                            });
                } else {
                    // Null data ends the flow at once, without any dialog.
                    listener.onClose();
                }
            }

            @Override
            public void onError() {
                // A failed fetch ends the flow the same way as null data, so the caller still
                // receives onClose.
                listener.onClose();
            }
        });
    }

    /**
     * Same outcome routing as querySignData, except that the dialog is skipped when today is
     * already signed and the listener is closed at once.
     */
    public static void openSignAtMain(final BaseActivity activity, SignListener listener) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean data) {
                // Null data and an already-signed day both fall through to the else branch and
                // call onClose.
                if (data != null && !data.getTodaySign()) {
                    DialogUtil.showSignInDialog(activity.getSupportFragmentManager(), data.getSign(),
                            data.getTodaySign(), data.getSupSign(), data.isSixHasExchange(), new SignInDialog.OnSignInListener() {
                                @Override
                                public void onSign(int userDays, SignResultBean signResultBean) {
                                    signedToday();
                                    if (userDays >= 20) {
                                        SignInManager.getInstance().setStatusReceive7Days(1);
                                        DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                                    } else if (userDays >= 12) {
                                        if (signResultBean.getGetIntegral() > 0 && signResultBean.getActivity() > 0) {
                                            // Here, closing the result dialog calls
                                            // listener.onClose, so the caller learns that the flow
                                            // ended after a sign on this day.
                                            DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), signResultBean,
                                                    () -> listener.onClose());
                                        } else {
                                            SignInManager.getInstance().setStatusReceive6Days(1);
                                            MoneyExchangeInfoActivity.start(activity);
                                        }
                                    } else {
                                        DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), signResultBean,
                                                () -> listener.onClose());
                                    }
                                }

                                @Override
                                public void onSupSign(int userDays, SignResultBean signResultBean) {
                                    if (userDays >= 20) {
                                        SignInManager.getInstance().setStatusReceive7Days(1);
                                        DialogUtil.showChoiceWelfare(activity.getSupportFragmentManager(), 3);
                                    } else if (userDays >= 12) {
                                        if (signResultBean.getGetIntegral() > 0 && signResultBean.getActivity() > 0) {
                                            // Supplementary results re-enter querySignData rather
                                            // than openSignAtMain, so the refreshed dialog shows
                                            // even though today may already be signed.
                                            DialogUtil.showSupSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, () ->
                                                    querySignData(activity, listener));
                                        } else {
                                            SignInManager.getInstance().setStatusReceive6Days(1);
                                            MoneyExchangeInfoActivity.start(activity);
                                        }
                                    } else {
                                        DialogUtil.showSupSignInResultDialog(activity.getSupportFragmentManager(), signResultBean, () ->
                                                querySignData(activity, listener));
                                    }
                                }

                                @Override
                                public void onGiveUpSup() {
                                    // Give-up choices also reopen through querySignData and pass
                                    // the same listener on.
                                    DialogUtil.showGiveUpSupSignInDialog(activity.getSupportFragmentManager(),
                                            new GiveUpSupSignInDialog.OnGiveUpListener() {
                                                @Override
                                                public void onSupSign() {
                                                    querySignData(activity, listener);
                                                }

                                                @Override
                                                public void onGiveUp() {
                                                    querySignData(activity, listener);
                                                }
                                            });
                                }

                                @Override
                                public void onClose() {
                                    listener.onClose();
                                }
                            });
                } else {
                    listener.onClose();
                }
            }

            @Override
            public void onError() {
                listener.onClose();
            }
        });
    }

    /**
     * Today is signed: the sign-in ball ripens and the pages showing sign-in tasks refresh.
     */
    private static void signedToday() {
        // saveSignIn runs first, so the stored sign state is written before any event is posted.
        SignInManager.getInstance().saveSignIn();
        // Ball 6 moves only from status 0 to status 1; any other status is left untouched.
        if (BallManager.getInstance().getBallStatus(6) == 0) {
            BallManager.getInstance().saveBallStatus(6, 1);
        }
        // Both events are posted only after the stores have been written.
        EventBusHelper.post(new SignInEvent());
        EventBusHelper.post(new BallStatusEvent());
    }

    /**
     * Casts to BaseActivity, so the argument must be one, or a ClassCastException follows. The
     * no-op listener means the caller gets no signal when the flow ends.
     */
    public static void querySignData(Activity activity) {
        querySignData((BaseActivity) activity, () -> {
        });
    }

    /**
     * Passes a no-op listener, for callers that do not need to know when the flow ends.
     */
    public static void openSignAtMain(BaseActivity activity) {
        openSignAtMain(activity, () -> {
        });
    }

    /**
     * Single callback marking the end of a sign-in flow. It may be called after null data, an
     * error or a dialog close, and in openSignAtMain also after a result dialog closes.
     */
    public interface SignListener {
        void onClose();
    }
}
