// Stand-in for in.xiandan countdowntimer (CountDownTimerSupport): a pausable countdown on android.os.CountDownTimer.
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long interval;
    private long remaining;
    private boolean started;
    private boolean paused;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
        this.remaining = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) return;
        started = true;
        paused = false;
        run();
    }

    public void pause() {
        if (!started || paused) return;
        paused = true;
        timer.cancel();
    }

    public void resume() {
        if (!started || !paused) return;
        paused = false;
        run();
    }

    /**
     * The library also has reset() and isFinish(), which this stub lacks.
     */
    public void stop() {
        if (timer != null) timer.cancel();
        started = false;
        paused = false;
        remaining = millisInFuture;
        if (listener != null) listener.onCancel();
    }

    public boolean isStart() {
        return started && !paused;
    }

    private void run() {
        timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                started = false;
                remaining = millisInFuture;
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }
}
