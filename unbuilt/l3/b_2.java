/*
 * Caches the superclass's hash code and resets the cache in each overridden mutator (clear, j, k,
 * l and put), so the next hashCode recomputes after any of those changes.
 */
package l3;

public final class b_2<K, V> extends androidx.collection.a_2<K, V> {

    private int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero means no hash has been computed yet, so a map whose real hash is 0 is recomputed on
        // every call.
        if(cachedHash == 0)
            cachedHash = super.hashCode();

        return cachedHash;
    }

    @Override
    public void j(androidx.collection.h_2<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.j(map);
    }

    @Override
    public V k(int index) {
        cachedHash = 0;
        return super.k(index);
    }

    @Override
    public V l(int index, V value) {
        cachedHash = 0;
        return super.l(index, value);
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
