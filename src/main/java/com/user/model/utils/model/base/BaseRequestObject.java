package com.user.model.utils.model.base;

// Request body root: {"param":{..},"pagination":{..}}; subclasses add their own param.
public class BaseRequestObject {
    private PaginationBaseObject pagination;

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}
