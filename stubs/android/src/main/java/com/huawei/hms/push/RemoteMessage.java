// Stand-in for the device push service: written from the app's calls; the service reports itself unavailable.
package com.huawei.hms.push;

import java.util.Map;

/** A pushed message: its data pairs and, when it has one, its notification. */
public class RemoteMessage {

    private final Map<String, String> dataOfMap;
    private final Notification notification;

    public RemoteMessage(Map<String, String> dataOfMap, Notification notification) {
        this.dataOfMap = dataOfMap;
        this.notification = notification;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
