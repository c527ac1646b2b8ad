// Stand-in for ExoPlayer's MediaDrmCallback (obfuscated g3.b_2), which the DRM manager is built with.
package g3;

public interface b_2 {
}
