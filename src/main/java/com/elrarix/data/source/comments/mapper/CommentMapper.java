/*
 * Declares the two-way conversion between stored comment entities and comment data, leaving the
 * field copying to a generated implementation that MapStruct's Mappers.getMapper finds when the
 * class loads. The implementation calls the after hooks here once the plain fields are set, so the
 * nested author is converted through ProfileMapper.
 */
package com.elrarix.data.source.comments.mapper;

import app.comments.entity.CommentEntity;
import app.comments.model.CommentData;

import com.elrarix.data.source.profile.mapper.ProfileMapper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CommentMapper {

     public static CommentMapper INSTANCE = Mappers.getMapper(CommentMapper.class);

    public abstract CommentData entityToCommentData(CommentEntity commentEntity);

    public abstract CommentEntity commentDataToEntity(CommentData comment);

    /**
     * Converts each element through INSTANCE and keeps the order; a null element gives a null
     * entry, and a null list throws NullPointerException.
     */
    public List<CommentData> entityListToCommentDataList(List<CommentEntity> comments) {
        List<CommentData> commentList = new ArrayList<>();
        for (CommentEntity commentEntity : comments) {
            CommentData comment = INSTANCE.entityToCommentData(commentEntity);
            commentList.add(comment);
        }
        return commentList;
    }

    public void afterEntityToCommentData(CommentData comment, CommentEntity commentEntity) {
        comment.author = ProfileMapper.INSTANCE.profileDataToProfile(commentEntity.author);
    }

    public void afterCommentDataToEntity(CommentData comment, CommentEntity commentEntity) {
        commentEntity.author = ProfileMapper.INSTANCE.profileToProfileData(comment.author);
    }
}
