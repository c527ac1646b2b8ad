// Stand-in for Glide's obfuscated com.bumptech.glide.load.data.g_2 (a data rewinder).
package com.bumptech.glide.load.data;

public interface g_2 {
    Object b();

    void a();
}
