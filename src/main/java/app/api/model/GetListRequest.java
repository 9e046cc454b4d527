/*
 * Request body for a paged list, sent by Gson as page and pageSize. The only constructor fixes
 * both values, so every instance asks for page 1 with 200 entries.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class GetListRequest {
    @SerializedName("page")
    private final int page;
    @SerializedName("pageSize")
    private final int pageSize;

    public GetListRequest() {
        this.page = 1;
        this.pageSize = 200;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetListRequest)) return false;
        GetListRequest other = (GetListRequest) o;
        if (this.page != other.page) return false;
        return this.pageSize == other.pageSize;
    }

    public int hashCode() {
        // Weights page by 31 and adds pageSize, so the fixed values give 31 + 200 = 231.
        return this.pageSize + (Integer.hashCode(this.page) * 31);
    }

    public String toString() {
        return "GetListRequest(page=" + this.page + ", pageSize=" + this.pageSize + ")";
    }
}
