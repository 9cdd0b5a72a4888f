/*
 * Shows and updates a progress notification through the platform NotificationManager, with one of
 * two implementations chosen by API level. A caller fills a Builder and calls build() to get the
 * right variant. It then calls notifyNotification() once to post the notification,
 * updateProgress() to repost it with new values, and cancel() to remove it. Every post uses the
 * Builder's notification ID, so each repost replaces the earlier notification rather than adding
 * one. The notification manager is looked up from the SDK's activity when the object is built, so
 * that activity must already be set.
 */
package com.galvafen.sdk.utils.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.galvafen.sdk.GalvaFenGameSDK;

public abstract class NotificationCompat
{
    public NotificationManager mNotificationManager;
    /**
     * Settings that each post reads: ID, icon, channel, title, text, color and the starting
     * progress.
     */
    public Builder builder;

    /**
     * Resolves the notification manager at once, so a null SDK activity makes construction fail
     * here rather than at notify time.
     */
    public NotificationCompat(Builder builder)
    {
        this.builder = builder;
        mNotificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Activity getActivity()
    {
        return GalvaFenGameSDK.getInstance().getContext();
    }

    /**
     * Removes the notification posted under the same ID. The stored native builder is kept, so a
     * later updateProgress posts it again.
     */
    public void cancel()
    {
        mNotificationManager.cancel(this.builder.notificationID);
    }

    /**
     * Builds the native notification from the Builder and posts it. This must run before
     * updateProgress, which reuses the native builder it creates here.
     */
    public abstract void notifyNotification();

    /**
     * Reposts with new progress. For example, updateProgress(100, 40, false) shows a bar 40
     * percent full, while indeterminate true shows a moving bar and ignores the numbers.
     */
    public abstract void updateProgress(int max, int progress, boolean indeterminate);

    /**
     * Variant used below API 26, where no channel is needed and the priority is set on the
     * notification itself.
     */
    private static class V11 extends NotificationCompat
    {
        private android.support.v4.app.NotificationCompat.Builder mBuilder;

        public V11(Builder builder)
        {
            super(builder);
        }

        @Override
        public void notifyNotification()
        {
            this.mBuilder = new android.support.v4.app.NotificationCompat.Builder(getActivity())
                    .setSmallIcon(builder.smallIcon)
                    .setPriority(android.support.v4.app.NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(builder.contextTitle)
                    .setColor(builder.color)
                    .setContentText(builder.contextText)
                    .setVibrate(new long[]{0})
                    .setProgress(builder.progressMax, builder.progress, builder.indeterminate);

            this.mNotificationManager.notify(this.builder.notificationID, mBuilder.build());
        }


        @Override
        public void updateProgress(int max, int progress, boolean indeterminate)
        {
            // Only the progress changes; title, text, icon and color stay as notifyNotification
            // set them.
            this.mBuilder.setProgress(max, progress, indeterminate);
            this.mNotificationManager.notify(this.builder.notificationID, mBuilder.build());
        }


    }

    /**
     * Variant used from API 26 on, where every notification must name a channel.
     */
    private static class V26 extends NotificationCompat
    {
        private Notification.Builder mBuilder;

        public V26(Builder builder)
        {
            super(builder);
        }

        @Override
        public void notifyNotification()
        {
            // The channel is registered on every post; registering an existing channel ID does not
            // add a second channel. Sound, lights and vibration are turned off so progress reposts
            // do not alert the user.
            NotificationChannel channel = new NotificationChannel(this.builder.channelID, this.builder.channelName, NotificationManager.IMPORTANCE_MAX);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            this.mNotificationManager.createNotificationChannel(channel);
            this.mBuilder = new Notification.Builder(getActivity(), builder.channelID)
                    .setSmallIcon(builder.smallIcon)
                    .setColor(builder.color)
                    .setContentTitle(builder.contextTitle)
                    .setContentText(builder.contextText)
                    .setProgress(builder.progressMax, builder.progress, builder.indeterminate);

            this.mNotificationManager.notify(this.builder.notificationID, mBuilder.build());
        }

        @Override
        public void updateProgress(int max, int progress, boolean indeterminate)
        {
            this.mBuilder.setProgress(max, progress, indeterminate);
            this.mNotificationManager.notify(this.builder.notificationID, mBuilder.build());
        }


    }

    public static class Builder
    {

        private int notificationID;
        private int smallIcon;

        private String channelID;

        private String channelName;

        private String contextTitle;

        private String contextText;

        private int color;

        private int progressMax;

        private int progress;

        private boolean indeterminate;


        public NotificationCompat build()
        {
            // Chooses by the running device: API 26 (O) or higher gets the channel-based variant,
            // anything lower gets the support-library one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                return new NotificationCompat.V26(this);
            }
            else
            {
                return new NotificationCompat.V11(this);
            }
        }

        public Builder setChannelID(String channelID)
        {
            this.channelID = channelID;
            return this;
        }

        public Builder setChannelName(String channelName)
        {
            this.channelName = channelName;
            return this;
        }

        public Builder setColor(int color)
        {
            this.color = color;
            return this;
        }

        public Builder setContextText(String contextText)
        {
            this.contextText = contextText;
            return this;
        }

        public Builder setContextTitle(String contextTitle)
        {
            this.contextTitle = contextTitle;
            return this;
        }

        public Builder setNotificationID(int notificationID)
        {
            this.notificationID = notificationID;
            return this;
        }

        /**
         * Sets only the starting bar; later changes go through updateProgress on the built object,
         * not through this Builder.
         */
        public Builder setProgress(int max, int progress, boolean indeterminate)
        {
            this.progressMax = max;
            this.progress = progress;
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder setSmallIcon(int smallIcon)
        {
            this.smallIcon = smallIcon;
            return this;
        }


    }
}
