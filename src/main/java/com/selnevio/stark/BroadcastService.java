/*
 * Runs a foreground rest countdown that drives an ongoing notification and broadcasts the time
 * left. onStartCommand reads the duration and image settings from the start intent and builds the
 * notification. It then has Glide load a blurred, thresholded icon in the background and starts a
 * CountDownTimer. Each tick broadcasts the remaining milliseconds to this package and refreshes
 * the progress bar and mm:ss text. On finish, a second, audible notification is posted and a
 * sticky RestTimerFinishedEvent goes out on EventBus, while a CancelRestTimerEvent stops the timer
 * early. The notification builder is shared state reused by the tick, finish and image-load
 * callbacks.
 */
package com.selnevio.stark;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnevio.stark.Events.CancelRestTimerEvent;
import com.selnevio.stark.Events.RestTimerFinishedEvent;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastService extends Service {
    private static final String TAG = "BroadcastService";
    private static int NOTIFICATION_ID_REST_TIME_PROGRESS = 1;
    private static int NOTIFICATION_ID_REST_TIME_FINISHED = 2;
    public static final String COUNTDOWN_TICK = "com.example.stark.countdown_tick";
    public static final String COUNTDOWN_FINISH = "com.example.stark.countdown_finish";
    Intent intentCountdownTick = new Intent(COUNTDOWN_TICK);
    Intent intentCountdownFinish = new Intent(COUNTDOWN_FINISH);
    private int duration;
    private String title;
    /**
     * Formats remaining milliseconds as minutes and seconds. onCreate sets it to UTC so that a
     * count like 90500 ms reads 01:30 rather than being shifted by the local offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private String imageSource;
    private int imageColor;
    CountDownTimer countDownTimer = null;
    private int largeIconWidth;
    private int largeIconHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        largeIconHeight = getApplicationContext().getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        largeIconWidth = getApplicationContext().getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);

        // Restricting the tick intent to this package keeps the countdown broadcast inside the
        // app.
        intentCountdownTick.setPackage(getPackageName());
    }

    @Override
    public void onDestroy() {
        // Unregistering stops cancel events from reaching a destroyed service.
        EventBus.getDefault().unregister(this);
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void cancelTimer() {
        // Requires a timer to have been started, since countDownTimer is only assigned in
        // onStartCommand.
        stopForeground(true);
        countDownTimer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // EventBus throws if this service is already registered, which happens on a second start
        // command while it runs; the error is logged and the existing registration kept.
        try {
            EventBus.getDefault().register(this);
        }
        catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        // Without extras, the values from the previous start are reused. Duration is in seconds,
        // and a missing Duration or ImageColor key makes the int cast throw.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            duration = (int) bundle.get("Duration");
            title = (String) bundle.get("Title");
            imageSource = (String) bundle.get("ImageSource");
            imageColor = (int) bundle.get("ImageColor");
        }

        Log.i(TAG, "Starting timer...");

        Intent pushIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                pushIntent, PendingIntent.FLAG_IMMUTABLE);

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification is silent, so the per-second updates make no sound. The alarm
        // sound only takes effect once onFinish turns silence off.
        mBuilder = new NotificationCompat.Builder(getApplicationContext(), "Stark Rest Timer Progress");
        mBuilder.setContentTitle(title).setContentIntent(pendingIntent).setContentText("Rest Timer")
                .setSilent(true).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.traffic_light_red))
                .setSmallIcon(R.drawable.ic_notification_icon);

        // The icon loads asynchronously, with a blur of radius 3 followed by the black and white
        // threshold. Because the callback only sets it on the shared builder, the icon appears in
        // the next notification built after loading, such as the following tick.
        Glide
                .with(this)
                .asBitmap()
                .load(imageSource)
                .transform(new MultiTransformation<>(new BlurTransformation(this, 3), new BinaryTransformation(this)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBuilder.setLargeIcon(resizeBitmapImageForFitSquare(resource, largeIconHeight, imageColor));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });

        mNotifyManager.notify(NOTIFICATION_ID_REST_TIME_PROGRESS, mBuilder.build());

        // On API 34 and later, the overload that takes a service type is used, declaring media
        // playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID_REST_TIME_PROGRESS, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        }
        else {
            startForeground(NOTIFICATION_ID_REST_TIME_PROGRESS, mBuilder.build());
        }

        // Start countdown
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    Log.i(TAG, "Countdown seconds remaining: " + millisUntilFinished / 1000);
                    intentCountdownTick.putExtra("countdown", millisUntilFinished);
                    sendBroadcast(intentCountdownTick);

                    // The bar's maximum is the full duration in milliseconds and its value is the
                    // time left, so it empties as time runs. With duration 90 and 45000 ms left,
                    // it is half full and the sub text reads 00:45.
                    mBuilder.setProgress(duration * 1000, (int) millisUntilFinished, false);
                    mBuilder.setSubText(timeFormat.format(millisUntilFinished));
                    mNotifyManager.notify(NOTIFICATION_ID_REST_TIME_PROGRESS, mBuilder.build());
                }
                catch (Exception e) {
                    Log.i(TAG, "Error occurred on onTick...");
                }
            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");
                // The finish alert reuses the builder but moves to a second channel, drops the
                // progress bar, turns the colour green and enables sound and vibration.
                mBuilder.setContentText("It's time to start a new set!")
                        .setChannelId("Stark Rest Timer Notification")
                        .setProgress(0, 0, false)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.traffic_light_green))
                        .setColorized(true)
                        .setAutoCancel(true)
                        .setSilent(false)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));

                mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting under a separate ID keeps this alert visible after stopForeground
                // removes the progress notification.
                mNotifyManager.notify(NOTIFICATION_ID_REST_TIME_FINISHED, mBuilder.build());

                // Notify subscribers that the timer is finished
                // The event is sticky, so a subscriber that registers after the timer ends still
                // receives it.
                EventBus.getDefault().postSticky(new RestTimerFinishedEvent());

                stopForeground(true);
            }
        }.start();

        // START_REDELIVER_INTENT makes the system restart the service with the same intent if it
        // is killed, so the extras are read again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Scales the image so its longer side equals newSize, then centres it on a white newSize
     * square through a colour filter built from imageColor. For example, 200x100 at newSize 64
     * scales to 64x32 and is drawn at offsetY 16. A newSize of 0 or less returns the input
     * untouched.
     */
    public static Bitmap resizeBitmapImageForFitSquare(Bitmap originalImage, int newSize, int imageColor) {
        if (newSize <= 0) {
            return originalImage;
        }
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        float ratio = newSize / (float) Math.max(width, height);
        Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage, (int) (width * ratio), (int) (height * ratio), true);

        int offsetX = 0;
        int offsetY = 0;
        if (scaledImage.getWidth() != newSize) {
            offsetX = (newSize - scaledImage.getWidth()) / 2;
        }

        if (scaledImage.getHeight() != newSize) {
            offsetY = (newSize - scaledImage.getHeight()) / 2;
        }

        Bitmap finalBitmap = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // A pure black pixel, such as the foreground BinaryTransformation leaves, is multiplied to
        // zero and then takes exactly the RGB of imageColor. Pixels made transparent let the white
        // background show through.
        paint.setColorFilter(new LightingColorFilter(0xFF000000 - imageColor, imageColor));
        canvas.drawBitmap(scaledImage, offsetX, offsetY, paint);
        canvas.save();
        canvas.restore();
        return finalBitmap;
    }

    // This method will be called when a CancelRestTimerEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelRestTimerEvent cancelRestTimerEvent) {
        // Runs on the main thread because of ThreadMode.MAIN. Cancelling the CountDownTimer means
        // no further ticks or finish alert follow.
        cancelTimer();
    }
}
