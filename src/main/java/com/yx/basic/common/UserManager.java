/*
 * Keeps the list of known users, persisted as JSON through the secure KvStore, and decides which
 * one is current. The front of the list is the candidate current user: login and switchUser move a
 * user there. When no current user is set, getCurrentUser takes the front user if it is logged in,
 * otherwise a shared visitor. Each change posts either a plain UserEvent or a UserSwitchEvent on
 * the RxBus, and storage writes run on the RxJava io scheduler. Methods that read or change the
 * list after construction lock this manager.
 */
package com.yx.basic.common;

import android.text.TextUtils;

import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.util.InstanceHolder;
import com.yx.basic.utils.log.AppLog;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

public class UserManager implements Destroyable {
    private List<UserInfo> userList = new ArrayList<>();
    private KvStore store;

    private UserInfo currentUser;
    private UserInfo visitorUser;

    /**
     * Both events are single shared instances posted again each time. getUser reads the current
     * user when it is called, not when the event was posted.
     */
    private final UserEvent userSwitchEvent = new UserSwitchEvent(this);
    private final UserEvent userEvent = new UserEvent();

    /**
     * Attached to every loaded or newly logged-in user so that their changes reach onUserUpdated.
     */
    private final UserUpdateListener userUpdateListener = u->onUserUpdated(u);

    protected UserManager(){
        super();
        store = new KvStore("user_info_record");

        try {
            String strUserInfo = store.getSecureString("key_user_info_list_v2");
            if (!TextUtils.isEmpty(strUserInfo)){
                AppLog.logVerbose("UserManager","init userList");
                Type type = new TypeToken<List<UserInfo>>(){}.getType();
                // A parse failure is only logged, and the manager then starts with whatever users
                // were added so far.
                List<UserInfo> list = InstanceHolder.getInstance().fromJson(strUserInfo,type);
                for (UserInfo u : list){
                    u.setOnUserUpdateListener(userUpdateListener);
                    userList.add(u);
                }
            }
        }catch (Exception e){
            AppLog.logError("UserManager",e.toString());
        }
    }

    /**
     * Runs on an io thread; locking this keeps the list from changing during serialization. An
     * empty list removes the stored entry instead of writing one. Errors are logged, and the
     * emitter still reports true.
     */
    private void saveUsers(ObservableEmitter<Boolean> emitter) throws Throwable {
        try {
            synchronized (this) {
                if (!userList.isEmpty()) {
                    String strUserInfo = InstanceHolder.getInstance().toJson(userList);
                    AppLog.logVerbose("UserManager", "save userList");

                    store.putSecureString("key_user_info_list_v2", strUserInfo);
                } else {
                    store.removeSecure("key_user_info_list_v2");
                }
            }
        }catch (Exception e){
            AppLog.logError("UserManager",e.toString());
        }

        emitter.onNext(true);
        emitter.onComplete();
    }

    private synchronized void onUserUpdated(UserInfo user){
        //更新
        if (currentUser == user){
            // A current user that is neither a visitor nor logged in, such as after a logout, is
            // dropped. It is replaced by the front user or the visitor, and a switch event is
            // posted.
            if (currentUser.isVisitor() || currentUser.isLogin()){
                postUserEvent(false);
            }else{
                currentUser = null;
                currentUser = getCurrentUser();
                postUserEvent(true);
            }
        }

        save();
    }

    private void postUserEvent(boolean switched){
        if (switched){
            SingleManager.getRxBus().post(userSwitchEvent);
        }else{
            SingleManager.getRxBus().post(userEvent);
        }
    }

    @Override
    public void destroy() {
        AppLog.logVerbose("UserManager","destroy");
        save();
    }

    protected void save(){
        AppLog.logVerbose("UserManager","save");
        Observable.<Boolean>create(emitter -> saveUsers(emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(result -> AppLog.logVerbose("UserManager", "save result = " + result));
    }

    /**
     * Only index 0 is considered. If that user is not logged in, the visitor is used even when
     * later entries are logged in. The visitor is created once and reused.
     */
    public synchronized UserInfo getCurrentUser() {
        if (currentUser == null){
            if (!userList.isEmpty()){
                UserInfo userInfo = userList.get(0);
                if (userInfo.isLogin())
                    currentUser = userInfo;
            }

            if (currentUser == null){
                if (visitorUser == null){
                    visitorUser = new UserInfo(true);
                }
                currentUser = visitorUser;
            }
        }

        return currentUser;
    }

    public synchronized List<UserInfo> getUserList(){
        AppLog.logVerbose("UserManager","getUserList");
        return new ArrayList<>(userList);
    }

    public synchronized void deleteUser(UserInfo user){
        AppLog.logVerbose("UserManager","delete");
        if (user.isVisitor()){
            return;
        }

        // Clearing currentUser first makes getCurrentUser pick a replacement after the removal.
        if (currentUser == user){
            currentUser = null;
        }

        userList.remove(user);
        save();

        if (currentUser == null){
            currentUser = getCurrentUser();
            postUserEvent(true);
        }
    }

    public synchronized void switchUser(UserInfo user){
        AppLog.logVerbose("UserManager","login3");
        if (user.isVisitor()){
            return;
        }
        if (currentUser == user){
            return;
        }

        // Moves the user to the front so it stays the pick for getCurrentUser.
        userList.remove(user);
        userList.add(0,user);
        currentUser = user;
        postUserEvent(true);
    }

    public synchronized void loginSilently(LoginResponse response){
        AppLog.logVerbose("UserManager","login1");
        login(response,false);
    }

    public synchronized void login(LoginResponse response, boolean visitor){
        AppLog.logVerbose("UserManager","login2");
        UserInfo user = new UserInfo(response,visitor);
        user.setOnUserUpdateListener(userUpdateListener);
        currentUser = user;

        if (!userList.isEmpty()){
            Iterator<UserInfo> iter = userList.iterator();
            while (iter.hasNext()){
                UserInfo exist = iter.next();
                // Earlier entries with the same XUid are removed, so a repeat login replaces the
                // old record at the front.
                if (exist.getXUid() == user.getXUid()){
                    iter.remove();
                }
            }
        }
        userList.add(0,user);
        save();
        postUserEvent(true);
    }

    protected interface UserUpdateListener{
        void onUserUpdate(UserInfo user);
    }

    public class UserEvent{
        public UserInfo getUser(){
            return getCurrentUser();
        }

        UserEvent(){}

        /**
         * 是否切换了用户
         */
        public boolean isChanged(){
            return false;
        }
    }
}
