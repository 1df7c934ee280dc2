/*
 * Null-safe emptiness check for lists, used by the scene adapter.
 */
package com.jallazo.aijia_1.SchemeView.scenetool;

import java.util.List;

public class SceneUtils {
    public static <D> boolean isEmpty(List<D> list){
        return  list == null || list.isEmpty();
    }
}
