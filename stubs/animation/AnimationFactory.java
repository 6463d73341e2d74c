// Stand-in for Glide 3 GlideAnimationFactory.
package animation;

public interface AnimationFactory {
    Animation build(boolean isFromMemoryCache, boolean isFirstResource);
}
