/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the debug dump file of VideoDecoder, which never opens one.
 */
package com.pelvador.vhalllive.common;

public class FileUtil {
}
