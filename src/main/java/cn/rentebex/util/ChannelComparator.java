/*
 * Compares two channels by id, so sorting with it puts the smallest id first; equal ids give 0.
 */
package cn.rentebex.util;

import cn.rentebex.entity.ChannelEntity;

import java.util.Comparator;

/**
 * Orders channels by id.
 */
public class ChannelComparator implements Comparator<ChannelEntity> {
    @Override
    public int compare(ChannelEntity a, ChannelEntity b) {
        return a.getId() < b.getId() ? -1 : (a.getId() == b.getId() ? 0 : 1);
    }
}
