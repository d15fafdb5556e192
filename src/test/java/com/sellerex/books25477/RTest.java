/*
 * Checks by reflection that every id in R's nested classes starts with the byte 0x7f, carries one
 * type byte per class that no other class shares, and never repeats.
 */
package com.sellerex.books25477;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoRepeat() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // Reading with a null receiver works only because every declared field is a static
                // int.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 form the type byte, so 0x7f030001 gives 0x03.
                typeBytes.add((id >> 16) & 0xff);
                assertTrue(name + " repeats", ids.add(id));
            }
            assertEquals(type.getSimpleName(), 1, typeBytes.size());
            // Here typeBytes holds a single byte, so addAll returns false only when an earlier
            // class already used it.
            assertTrue(type.getSimpleName() + " shares a type byte", types.addAll(typeBytes));
        }
        // Eight distinct bytes means exactly eight nested classes.
        assertEquals(8, types.size());
    }
}
