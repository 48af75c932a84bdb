/*
 * Names cached image files as a dot plus the URI's hash code, so equal URIs share one file.
 */
package com.selledex.networking.core;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 图片缓存, 生成自己定义的的缓存
 */

public class MyHashCodeFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        return "." + String.valueOf(imageUri.hashCode());
    }
}
