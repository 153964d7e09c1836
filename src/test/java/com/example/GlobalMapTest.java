/*
 * Checks GlobalMap's static store keyed by job id: a value that was put is read back, and a
 * removed or unknown key gives null.
 */
package com.example;

import com.example.util.GlobalMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class GlobalMapTest {

    @Test
    void putGetRemove() {
        GlobalMap.putMap("job-1", 2);
        assertEquals(2, GlobalMap.getRequestByID("job-1"));
        GlobalMap.remove("job-1");
        assertNull(GlobalMap.getRequestByID("job-1"));
        assertNull(GlobalMap.getRequestByID("unknown"));
    }
}
