/*
 * Walks a ListBuilder in both directions, reading elements straight from its backing array at
 * offset plus index. index is a cursor between elements. lastIndex is the element last returned by
 * next or previous; add and remove reset it to -1, so set and remove need a fresh move first. Each
 * moving or mutating call compares the list's modification count with the snapshot taken at
 * creation. add and remove refresh that snapshot after their own changes, so only changes made
 * elsewhere throw.
 */
package collections.builder;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;
import app.widgets.NullChecks;

public final class BuilderListIterator implements ListIterator, MappedMarker {

    public final ListBuilder list;
    public int index;
    public int lastIndex;
    public int modCount;

    public BuilderListIterator(ListBuilder builderList, int i) {
        NullChecks.checkNotNullParameter(builderList, "list");
        list = builderList;
        index = i;
        lastIndex = -1;
        modCount = ListBuilder.getModCount(builderList);
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        int i = index;
        index = i + 1;
        // Inserts at the cursor and moves past the new element, so a following next() returns the
        // element that was at the cursor before.
        list.add(i, obj);
        lastIndex = -1;
        modCount = ListBuilder.getModCount(list);
    }

    public final void checkForComodification() {
        if (ListBuilder.getModCount(list) != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        // Reads no modification count, so it still answers after the list was changed elsewhere.
        return index < list.length;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        checkForComodification();
        int i = index;
        ListBuilder listBuilder = list;
        if (i >= listBuilder.length) {
            throw new NoSuchElementException();
        }
        index = i + 1;
        lastIndex = i;
        return listBuilder.backingArray[listBuilder.offset + i];
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        checkForComodification();
        int i = index;
        if (i <= 0) {
            throw new NoSuchElementException();
        }
        int newIndex = i - 1;
        index = newIndex;
        lastIndex = newIndex;
        ListBuilder listBuilder = list;
        return listBuilder.backingArray[listBuilder.offset + newIndex];
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void remove() {
        checkForComodification();
        int i = lastIndex;
        if (i == -1) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.".toString());
        }
        ListBuilder listBuilder = list;
        listBuilder.removeAt(i);
        // The cursor moves back to the removed slot. After next() returned index 2 the cursor is
        // 3, and removal sets it to 2, so the element that shifted down comes next.
        index = lastIndex;
        lastIndex = -1;
        modCount = ListBuilder.getModCount(listBuilder);
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int i = lastIndex;
        if (i == -1) {
            throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.".toString());
        }
        list.set(i, obj);
    }
}
