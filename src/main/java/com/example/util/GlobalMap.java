/*
 * Keeps a process-wide map from string ids to integer statuses, created on the first put. Puts are
 * synchronized, while reads and removals take no lock and return null or do nothing until a put
 * has happened.
 */
package com.example.util;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalMap {
    /**
     * Volatile, so threads reading without the lock see the map once a put has assigned it.
     */
    public static volatile Map<String,Integer> requestMap=null;
    /**
     * Neither id nor status may be null, because ConcurrentHashMap rejects null keys and values.
     */
    public static synchronized void putMap(String id,Integer status){
        if(requestMap==null){
            requestMap=new ConcurrentHashMap<>();
        }
        requestMap.put(id,status);
    }

    public static Integer getRequestByID(String id){
        return requestMap!=null&&requestMap.get(id)!=null?requestMap.get(id):null;
    }
    public static void remove(String id){
        if(requestMap==null){
            return;
        }
        // Scans every entry and removes those whose key equals id, so a null id removes nothing.
        Iterator<Map.Entry<String,Integer>> iterator = requestMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String,Integer> item = iterator.next();
            if(item.getKey().equals(id)){
                iterator.remove();
            }
        }
    }
}
