package base;

/**
 * A video played inside a list row.
 */
public class ListVideoPlayItem extends BasePlayListItem {
}
