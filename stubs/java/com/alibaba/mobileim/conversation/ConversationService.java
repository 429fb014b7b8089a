/*
 * Stand-in for the OpenIM SDK: the in-memory conversation service of one logged-in account (see YWIMKit).
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationService implements IYWConversationService {
    private static final String CUSTOM_PREFIX = "custom_";
    private static final String P2P_PREFIX = "p2p_";

    /** Gives the cross-app profile callback that names the account's own user. */
    public interface ProfileSource {
        IYWCrossContactProfileCallback getCrossProfileCallback();
    }

    private final String userId;
    private final String appKey;
    private final ProfileSource profiles;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWP2PPushListener> pushListeners = new ArrayList<>();
    private IYWMessageLifeCycleListener lifeCycleListener;

    public ConversationService(String userId, String appKey, ProfileSource profiles) {
        this.userId = userId;
        this.appKey = appKey;
        this.profiles = profiles;
    }

    String getUserId() {
        return userId;
    }

    /** The account's own name as the app's profile callback gives it, else its user id. */
    String getUserShowName() {
        IYWCrossContactProfileCallback callback = profiles.getCrossProfileCallback();
        IYWContact self = callback != null ? callback.onFetchContactInfo(userId, appKey) : null;
        return self != null && self.getShowName() != null ? self.getShowName() : userId;
    }

    IYWMessageLifeCycleListener getMessageLifeCycleListener() {
        return lifeCycleListener;
    }

    /** The one-to-one conversation with this contact, created when missing. */
    public YWConversation getP2PConversation(IYWContact contact) {
        String id = P2P_PREFIX + contact.getUserId();
        YWConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new YWConversation(this, id, YWConversationType.P2P, new YWP2PConversationBody(contact));
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** All conversations, the top ones first (latest set on top first), then the others. */
    public List<YWConversation> getConversationList() {
        List<YWConversation> top = new ArrayList<>();
        List<YWConversation> rest = new ArrayList<>();
        for (YWConversation c : conversations.values()) {
            (c.isTop() ? top : rest).add(c);
        }
        java.util.Collections.sort(top, new java.util.Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                return Long.compare(b.getTopTime(), a.getTopTime());
            }
        });
        top.addAll(rest);
        return top;
    }

    public List<IYWP2PPushListener> getP2PPushListeners() {
        return new ArrayList<>(pushListeners);
    }

    @Override
    public void addP2PPushListener(IYWP2PPushListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    @Override
    public void removeP2PPushListener(IYWP2PPushListener listener) {
        pushListeners.remove(listener);
    }

    @Override
    public void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    @Override
    public void updateOrCreateCustomConversation(YWCustomConversationUpdateModel model) {
        String id = CUSTOM_PREFIX + model.getIdentity();
        YWConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new YWConversation(this, id, YWConversationType.Custom, null);
            conversations.put(id, conversation);
        }
        conversation.update(model);
    }

    @Override
    public YWConversation getCustomConversation(String identity) {
        return conversations.get(CUSTOM_PREFIX + identity);
    }

    @Override
    public YWConversation getConversationByConversationId(String conversationId) {
        return conversations.get(conversationId);
    }

    @Override
    public void setTopConversation(YWConversation conversation) {
        if (conversation != null) {
            conversation.setTopTime(System.nanoTime());
        }
    }

    @Override
    public void deleteConversation(YWConversation conversation) {
        if (conversation != null) {
            conversations.remove(conversation.getConversationId());
        }
    }
}
