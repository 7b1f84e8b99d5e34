/*
 * Stores the notices from one server reply for the user held by NoticeParseCallBack, and runs off
 * the calling thread. When result is 1 and message is a JSON object, it reads eight optional
 * arrays by key. The topic, diary, follow and custom arrays go through
 * BackgroundService.processMessage with type codes 0, 1, 2 and 3, while the system, feedback,
 * systemToOnes and shopping arrays each have their own insert method. After all arrays are handled
 * it posts an ok message to the application handler and broadcasts action_mq_message_update, so
 * listeners are told only after every notice has been stored.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.service.BackgroundService;

import java.util.Iterator;

class NoticeParseTask
    implements Runnable {

    @Override
    public void run()
    {
        // Any result other than 1 ends the task with nothing stored and no notification sent.
        if (object.get("result").getAsInt() == 1)
        {
            JsonElement messageElement = object.get("message");
            // A missing or JSON-null message gives null and skips all processing; a message of
            // another non-object type throws from getAsJsonObject on this worker thread.
            JsonObject messageObject = messageElement != null && !messageElement.isJsonNull() ? messageElement.getAsJsonObject() : null;
            if (messageObject != null)
            {
                JsonArray systemArray;
                JsonArray diaryArray;
                JsonArray topicArray;
                JsonArray followArray;
                JsonArray customArray;
                JsonArray feedbackArray;
                JsonArray systemToOnesArray;
                JsonArray shoppingArray;
                Message message;
                // Each key is optional, and an absent key leaves its array null so that category
                // is skipped below. A present key whose value is not an array, including JSON
                // null, makes getAsJsonArray throw.
                if (messageObject.get("system") != null)
                {
                    systemArray = messageObject.get("system").getAsJsonArray();
                } else
                {
                    systemArray = null;
                }
                if (messageObject.get("diaryNotice") != null)
                {
                    diaryArray = messageObject.get("diaryNotice").getAsJsonArray();
                } else
                {
                    diaryArray = null;
                }
                if (messageObject.get("topicNotice") != null)
                {
                    topicArray = messageObject.get("topicNotice").getAsJsonArray();
                } else
                {
                    topicArray = null;
                }
                if (messageObject.get("followNotice") != null)
                {
                    followArray = messageObject.get("followNotice").getAsJsonArray();
                } else
                {
                    followArray = null;
                }
                if (messageObject.get("customNotice") != null)
                {
                    customArray = messageObject.get("customNotice").getAsJsonArray();
                } else
                {
                    customArray = null;
                }
                if (messageObject.get("feedbackNotice") != null)
                {
                    feedbackArray = messageObject.get("feedbackNotice").getAsJsonArray();
                } else
                {
                    feedbackArray = null;
                }
                if (messageObject.get("systemToOnes") != null)
                {
                    systemToOnesArray = messageObject.get("systemToOnes").getAsJsonArray();
                } else
                {
                    systemToOnesArray = null;
                }
                if (messageObject.get("shoppingNotice") != null)
                {
                    shoppingArray = messageObject.get("shoppingNotice").getAsJsonArray();
                } else
                {
                    shoppingArray = null;
                }
                // Categories are processed in a fixed order (topic, diary, system, follow, custom,
                // feedback, systemToOnes, shopping), which differs from the order the keys were
                // read.
                if (topicArray != null && !topicArray.isJsonNull())
                {
                    Iterator topicIterator = topicArray.iterator();
                    while (topicIterator.hasNext())
                    {
                        // Every element is cast to JsonObject, so a non-object entry throws
                        // ClassCastException and the remaining categories and the final
                        // notification do not run.
                        JsonElement element = (JsonElement)topicIterator.next();
                        // Type code 0 marks topic notices; the diary, follow and custom loops
                        // below pass 1, 2 and 3 to the same method.
                        BackgroundService.processMessage(parent.service, (JsonObject)element, parent.user, 0);
                    }
                }
                if (diaryArray != null && !diaryArray.isJsonNull())
                {
                    Iterator diaryIterator = diaryArray.iterator();
                    while (diaryIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)diaryIterator.next();
                        // Diary notices share processMessage with topic notices and differ only by
                        // code 1.
                        BackgroundService.processMessage(parent.service, (JsonObject)element, parent.user, 1);
                    }
                }
                if (systemArray != null && !systemArray.isJsonNull())
                {
                    Iterator systemIterator = systemArray.iterator();
                    while (systemIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)systemIterator.next();
                        // System notices go to insertManagerMessage instead of processMessage, so
                        // they carry no dispatch code.
                        BackgroundService.insertManagerMessage(parent.service, (JsonObject)element, parent.user);
                    }
                }
                if (followArray != null && !followArray.isJsonNull())
                {
                    Iterator followIterator = followArray.iterator();
                    while (followIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)followIterator.next();
                        BackgroundService.processMessage(parent.service, (JsonObject)element, parent.user, 2);
                    }
                }
                if (customArray != null && !customArray.isJsonNull())
                {
                    Iterator customIterator = customArray.iterator();
                    while (customIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)customIterator.next();
                        BackgroundService.processMessage(parent.service, (JsonObject)element, parent.user, 3);
                    }
                }
                // Feedback, systemToOnes and shopping elements each use their own save method
                // instead of processMessage.
                if (feedbackArray != null && !feedbackArray.isJsonNull())
                {
                    Iterator feedbackIterator = feedbackArray.iterator();
                    while (feedbackIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)feedbackIterator.next();
                        BackgroundService.insertSimpleMessage(parent.service, (JsonObject)element, parent.user);
                    }
                }
                if (systemToOnesArray != null && !systemToOnesArray.isJsonNull())
                {
                    Iterator systemToOnesIterator = systemToOnesArray.iterator();
                    while (systemToOnesIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)systemToOnesIterator.next();
                        BackgroundService.insertHighlightedMessage(parent.service, (JsonObject)element, parent.user);
                    }
                }
                if (shoppingArray != null && !shoppingArray.isJsonNull())
                {
                    Iterator shoppingIterator = shoppingArray.iterator();
                    while (shoppingIterator.hasNext())
                    {
                        JsonElement element = (JsonElement)shoppingIterator.next();
                        BackgroundService.insertStyledMessage(parent.service, (JsonObject)element, parent.user);
                    }
                }
                // The handler message and the broadcast are sent even when every array was absent
                // or empty, as long as message was an object.
                message = Message.obtain();
                message.obj = "ok";
                MqApplication.getHandler().sendMessage(message);
                // The broadcast goes through LocalBroadcastManager on the service's application
                // context, so only receivers registered with it in this process see it.
                LocalBroadcastManager.getInstance(parent.service.getApplicationContext()).sendBroadcast(new Intent("action_mq_message_update"));
            }
        }
    }

    /**
     * Gives access to the service and user captured by the callback that created this task.
     */
    final NoticeParseCallBack parent;
    final JsonObject object;

    /**
     * Package-private, because NoticeParseCallBack creates this task and starts it on a fresh
     * Thread.
     */
    NoticeParseTask(NoticeParseCallBack noticeparsecallback, JsonObject jsonobject)
    {
        super();
        parent = noticeparsecallback;
        object = jsonobject;
    }
}
