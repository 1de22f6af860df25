/*
 * Stand-in for the playerbase video library's render aspect ratios.
 */
package playerbase.render;

public enum RenderAspect {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN
}
