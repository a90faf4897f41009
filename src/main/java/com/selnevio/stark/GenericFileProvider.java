/*
 * Declares a FileProvider subclass that adds nothing, so it behaves exactly as FileProvider does.
 */
package com.selnevio.stark;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
