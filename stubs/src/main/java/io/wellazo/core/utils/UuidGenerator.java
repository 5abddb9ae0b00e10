package io.wellazo.core.utils;

import java.util.UUID;

/**
 * Stand-in for io.wellazo.core: random ids made of UUID hex digits.
 */
public class UuidGenerator {

    public static String getRandomIdByUUID(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, length);
    }
}
