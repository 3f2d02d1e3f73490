// Stand-in for in.xiandan countdowntimer (OnCountDownTimerListener): tick, finish and cancel events.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
