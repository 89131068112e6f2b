/*
 * Watches the accelerometer and calls a listener when the change in acceleration between two
 * samples is large enough to count as a shake. The constructor registers for sensor updates at
 * once, at the game rate. onSensorChanged compares each sample taken at least MIN_TIME_INTERVAL ms
 * after the last accepted one with the stored values. setListener supplies the target of onShake,
 * and unregister stops the updates.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    /**
     * Minimum gap in milliseconds between two accepted samples. Samples arriving sooner are
     * ignored.
     */
    private static final int MIN_TIME_INTERVAL = 50;//两次检测的时间间隔
    /**
     * Compared against the scaled speed computed in onSensorChanged.
     */
    private static final int SHAKE_THRESHOLD = 5000;//摇晃阀值

    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private long lastUpdate;
    private float lastX, lastY, lastZ;
    private OnShakeListener listener;


    public ShakeDetector(Context activity) {
        this.context = activity;
        register();
    }


    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Uses the sensorManager obtained in register.
     */
    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(OnShakeListener shakeListener) {
        this.listener = shakeListener;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long currentTime = System.currentTimeMillis();
        long timeIntervals = (currentTime - lastUpdate);
        // On the first sample lastUpdate is 0, so the interval is the whole epoch time and the
        // computed speed is near zero.
        if (timeIntervals >= MIN_TIME_INTERVAL) {
            lastUpdate = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float latitude = x - lastX;
            float longitude = y - lastY;
            float height = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // The length of the change vector is divided by the elapsed milliseconds and
            // multiplied by 10000. A change of 30 over 60 ms gives 30 / 60 * 10000 = 5000, exactly
            // the threshold.
            double speed = Math.sqrt(latitude * latitude + longitude * longitude + height * height) / timeIntervals * 10000;
            if (speed >= SHAKE_THRESHOLD) {
                listener.onShake();
            }
        }
    }

    public interface OnShakeListener {
        void onShake();
    }
}
