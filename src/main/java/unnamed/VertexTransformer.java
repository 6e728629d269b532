/*
 * Declares three ways to apply float values and extra objects to a target, one starting at a given
 * index.
 */
package unnamed;

public interface VertexTransformer {
    void applyTransform(Object target, float[] values, Object[] extras);

    void applyTransformRange(Object target, float[] values, Object[] extras, int start);

    void applyTransformInPlace(Object target, float[] values, Object[] extras);
}
