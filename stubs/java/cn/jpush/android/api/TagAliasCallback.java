// Stand-in for JPush's alias/tag result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int stateCode, String alias, Set<String> tags);
}
