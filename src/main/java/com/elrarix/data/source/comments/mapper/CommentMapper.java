package com.elrarix.data.source.comments.mapper;

import app.comments.entity.CommentEntity;
import app.comments.model.CommentData;

import com.elrarix.data.source.profile.mapper.ProfileMapper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CommentMapper {

     /**
      * MapStruct's Mappers.getMapper loads the generated CommentMapperImpl.
      */
     public static CommentMapper INSTANCE = Mappers.getMapper(CommentMapper.class);

    public abstract CommentData commentDataToComment(CommentEntity commentData);

    public abstract CommentEntity commentToCommentData(CommentData comment);

    /**
     * A null list throws; a null element becomes a null entry. Goes through INSTANCE, not this.
     */
    public List<CommentData> commentDataListToCommentList(List<CommentEntity> comments) {
        List<CommentData> commentList = new ArrayList<>();
        for (CommentEntity commentData : comments) {
            CommentData comment = INSTANCE.commentDataToComment(commentData);
            commentList.add(comment);
        }
        return commentList;
    }

    /**
     * Author is mapped through ProfileMapper after the scalar fields have been copied.
     */
    public void afterCommentDataToComment(CommentData comment, CommentEntity commentData) {
        comment.author = ProfileMapper.INSTANCE.profileDataToProfile(commentData.author);
    }

    public void afterCommentToCommentData(CommentData comment, CommentEntity commentData) {
        commentData.author = ProfileMapper.INSTANCE.profileToProfileData(comment.author);
    }
}
