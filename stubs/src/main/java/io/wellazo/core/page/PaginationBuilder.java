package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for the maker's framework (stubs/): puts another list inside the paging figures of a
 * page.
 */
public class PaginationBuilder {

    public static <T> Pagination<T> build(Pagination<?> pagination, List<T> dataList) {
        Pagination<T> result = new Pagination<>();
        result.setDataList(dataList);
        result.setCurrentPage(pagination.getCurrentPage());
        result.setPageSize(pagination.getPageSize());
        result.setTotalRecord(pagination.getTotalRecord());
        result.setTotalPage(pagination.getTotalPage());
        return result;
    }
}
