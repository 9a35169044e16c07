/*
 * Holds two lists of link addresses: a general list and a default list. getAvailableLinkAddresses
 * merges them into one new array, with general entries before default ones. The update methods
 * replace a list only when given a non-empty array, so null or empty input keeps the previous
 * list. The count methods report a null list as zero.
 */
package com.netease.yunxin.nos.core;

import java.io.Serializable;

/**
 * NOS link地址
 * <p>包含两种link地址，非default的link地址排在前面</p>
 */
final class NosLinks implements Serializable {

    private String[] links;

    private String[] defLinks;

    NosLinks(String[] links, String[] defLinks) {
        this.links = links;
        this.defLinks = defLinks;
    }

    final void updateLinks(String[] links) {
        if (null != links && links.length != 0) {
            this.links = links;
        }
    }

    final void updateDefLinks(String[] defLinks) {
        if (null != defLinks && defLinks.length != 0) {
            this.defLinks = defLinks;
        }
    }

    /**
     * link列表按照通用->default的顺序存储
     */
    final String[] getAvailableLinkAddresses() {
        // A null list adds zero to the size. For example, 2 links and 1 default link give an array
        // of length 3, with the default link at index 2.
        String[] accessArray = new String[(links == null ? 0 : links.length) + (defLinks == null ? 0 : defLinks.length)];
        int i = 0;
        if (null != links) {
            for (String l : links) {
                accessArray[i++] = l;
            }
        }
        if (null != defLinks) {
            for (String l : defLinks) {
                accessArray[i++] = l;
            }
        }
        return accessArray;
    }

    final int getDefLinkCount() {
        return null != defLinks ? defLinks.length : 0;
    }

    final int getLinkCount() {
        return null != links ? links.length : 0;
    }
}
