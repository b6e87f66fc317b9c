/*
 * Posts one notification and updates it. Call setContent before show, because show builds from
 * those fields. updateContent then reposts with only new text.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper
{

    private NotificationCompat.Builder builder;
    private String title;//标题
    private String content;//内容
    private int icon;//图标
    private NotificationManager manager;
    private Context context;
    private long createdAt = System.currentTimeMillis();

    public NotificationHelper(Context context)
    {
        builder = new NotificationCompat.Builder(context);
        this.context = context;
        manager = (NotificationManager) context.getApplicationContext().getSystemService(Service.NOTIFICATION_SERVICE);
    }

    public void show()
    {
        builder.setSmallIcon(this.icon);
        builder.setContentTitle(this.title);
        builder.setContentText(this.content);
        // Every instance uses id 1, so all of them share one notification slot and replace each
        // other's notification.
        manager.notify(1, builder.build());
    }

    public void updateContent(String content)
    {
        // Reuses the builder's current icon and title, so show must have run first. Otherwise the
        // notification has no small icon.
        builder.setContentText(content);
        manager.notify(1, builder.build());
    }

    public void setContent(String title, String content, int icon)
    {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public void cancel()
    {
        if (manager != null)
        {
            // Removes whatever notification is currently in slot 1, even one posted by another
            // instance.
            manager.cancel(1);
        }
    }
}
