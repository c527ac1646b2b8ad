package dataloader;

import java.util.HashMap;

/**
 * The named parameters of a load.
 */
public class LoadParams extends HashMap<String, Object> {
}
